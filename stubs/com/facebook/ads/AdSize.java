// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: only what this app calls.
package com.facebook.ads;

/** Banner sizes in dp; a width of -1 fills the parent. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
