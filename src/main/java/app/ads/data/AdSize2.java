/*
 * Holds a width and height pair, with four shared presets such as BANNER at 320 by 50; the getters
 * simply return the public fields.
 */
package app.ads.data;

public class AdSize2 {
    public static final AdSize2 MEDIUM_RECTANGLE = new AdSize2(300, 250);
    public static final AdSize2 BANNER = new AdSize2(320, 50);
    public static final AdSize2 LEADERBOARD = new AdSize2(728, 90);
    public static final AdSize2 WIDE_SKYSCRAPER = new AdSize2(160, 600);

    public int width;
    public int height;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
