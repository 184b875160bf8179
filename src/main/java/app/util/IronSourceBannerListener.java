/*
 * Receives IronSource banner events for one entry of the ad-position list and hands them to the
 * main thread. A load runs ShowFallbackRunnable, which swaps the loader's stored ironSourceBanner
 * into the container. A failure runs RetryLoadRunnable, which calls the loader's fallbackToNextAd
 * with the code, response, flag and index saved here. Both are skipped once the activity is null
 * or finishing, and click and screen events are ignored.
 */
package app.util;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.sky.sea.net.response.AdListPositionResponse;

/**
 * IronSourceBannerListener 用于监听 IronSource Banner 广告加载事件。
 * <p>
 * 当广告加载成功时，将广告视图加入到容器中显示；
 * 若加载失败，则调用兜底逻辑尝试下一个广告。
 */
public class IronSourceBannerListener implements BannerListener {

    public final BannerAdLoader loader;
    public final String adPositionCode;
    public final AdListPositionResponse response;
    /**
     * Same flag as in loadBannerAd: true makes the fallback load the entry at index, false moves
     * it to index + 1.
     */
    public final boolean forward;
    public final int index;

    /**
     * 构造函数
     *
     * @param loader       调用者（用于获取广告容器和兜底逻辑）
     * @param code         当前广告位编码
     * @param response     广告响应数据
     * @param forward      是否为首次加载（决定兜底时取当前项还是下一项）
     * @param index        当前广告项索引
     */
    public IronSourceBannerListener(BannerAdLoader loader,
                                    String code,
                                    AdListPositionResponse response,
                                    boolean forward,
                                    int index) {
        this.loader = loader;
        this.adPositionCode = code;
        this.response = response;
        this.forward = forward;
        this.index = index;
    }

    /**
     * 广告加载成功回调
     * 将广告视图添加到容器中显示
     */
    @Override
    public void onBannerAdLoaded() {
        if (loader.activity == null || loader.activity.isFinishing()) return;

        // 确保在主线程中更新 UI
        loader.activity.runOnUiThread(new ShowFallbackRunnable(this));
    }

    /**
     * 广告加载失败回调
     * 尝试兜底加载下一个广告项
     */
    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        if (loader.activity == null || loader.activity.isFinishing()) return;

        // 调用兜底逻辑尝试下一个广告
        loader.activity.runOnUiThread(new RetryLoadRunnable(this));
    }

    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
