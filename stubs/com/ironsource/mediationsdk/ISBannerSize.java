// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk;

/** Banner sizes in dp. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
