/*
 * Keeps header names and values as parallel lists, read by index from 0 to size() - 1, so a name
 * that repeats appears once for each value.
 */
package app.sdk.core.lib.http;

import java.util.ArrayList;
import java.util.List;

/** Header lines in order; a name may repeat. */
public final class Headers {
    private final List<String> names;
    private final List<String> values;

    Headers(List<String> names, List<String> values) {
        // The lists are copied, so later changes to the caller's lists do not reach this object.
        this.names = new ArrayList<>(names);
        this.values = new ArrayList<>(values);
    }

    public int size() {
        return names.size();
    }

    public String name(int index) {
        return names.get(index);
    }

    public String value(int index) {
        return values.get(index);
    }
}
