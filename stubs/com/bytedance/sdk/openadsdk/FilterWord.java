// Stand-in for the Pangle SDK's FilterWord (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

/** A reason a user may give for not wanting an ad. */
public class FilterWord {
    public String id;
    public String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
