package app.util;

/**
 * Runnable to display the loaded IronSource banner.
 * 在主线程中展示已加载的 IronSource Banner
 */
public class ShowFallbackRunnable implements Runnable {
    public final IronSourceBannerListener listener;

    public ShowFallbackRunnable(IronSourceBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Uses the loader's current ironSourceBanner field, which may be a newer banner than the
        // one that reported success.
        listener.loader.container.removeAllViews(); // 清除原有广告占位视图
        listener.loader.container.addView(listener.loader.ironSourceBanner); // 添加新广告视图到容器中
    }
}
