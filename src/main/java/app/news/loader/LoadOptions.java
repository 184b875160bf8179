/*
 * Immutable holder of feed-loading options: an enabled switch, an item limit and an auto-refresh
 * switch.
 */
package app.news.loader;

public class LoadOptions {

    public final boolean enabled;

    public final int maxItems;

    public final boolean autoRefresh;

    public LoadOptions(boolean enabled, int maxItems, String load, boolean refresh) {

        this.enabled = enabled;
        this.maxItems = maxItems;
        this.autoRefresh = refresh;

    }

}
