/*
 * Carries an IronSource listener's saved code, response, flag and index into the loader's
 * fallbackToNextAd, so the next list entry loads when this runs on the UI thread.
 */
package app.util;

/**
 * Runnable to retry loading an ad.
 * 异步重试广告
 */
public class RetryLoadRunnable implements Runnable{
    public final IronSourceBannerListener listener;

    public RetryLoadRunnable(IronSourceBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 尝试去加载下一个广告
        listener.loader.fallbackToNextAd(
                listener.adPositionCode,
                listener.response,
                listener.forward,
                listener.index);
    }
}
