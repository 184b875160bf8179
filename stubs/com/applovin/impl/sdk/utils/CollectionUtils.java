// Stand-in for the AppLovin SDK's collection helpers (com.applovin.impl.sdk.utils), which no registry serves: only what this app calls.
package com.applovin.impl.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The comma-separated items of the text, trimmed, empty ones left out; an empty list for null. */
    public static List<String> explode(String text) {
        List<String> items = new ArrayList<>();
        if (text == null) return items;
        for (String part : text.split(",")) {
            String item = part.trim();
            if (!item.isEmpty()) items.add(item);
        }
        return items;
    }
}
