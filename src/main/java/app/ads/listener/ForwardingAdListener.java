/*
 * Wraps another NativeAdListener2 and forwards each callback to it when one is set, doing nothing
 * otherwise. It also tracks a loading flag: markLoading sets it, and both load outcomes clear it.
 * On a load error it reports the failure through AdErrorLogger, using a context, ad unit id and
 * log switch that callers set beforehand; a missing context is filled from SdkInfo.
 */
package app.ads.listener;

import ads.sdk.core.nativead.report.AdErrorLogger;
import app.sdk.SdkInfo;
import com.ads.sdk.base.model.AdItem;
import ad.reward.bridge.NativeAdListener2;
import ad.reward.bridge.AdInfo;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForwardingAdListener implements NativeAdListener2 {
    public boolean loading = false;

    // 加载错误埋点上报所用的字段
    public Context context;
    public String adUnitId;
    public boolean logEnabled;

    public ForwardingAdListener() {}

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setAdUnitId(String str) {
        this.adUnitId = str;
    }

    public final void setLogEnabled(boolean z) {
        this.logEnabled = z;
    }

    public final void markLoading() {
        this.loading = true;
    }

    public NativeAdListener2 delegate;

    /**
     * Only this constructor sets a delegate. With the no-argument constructor, callbacks are not
     * forwarded and load errors are not reported.
     */
    public ForwardingAdListener(NativeAdListener2 listener) {
        this.delegate = listener;
    }

    @Override
    public void onAdClick(AdItem adItem) {
        if (this.delegate != null) {
            this.delegate.onAdClick(adItem);
        }
    }

    @Override
    public void onAdFramesLoaded(List<AdInfo> adInfos) {
        if (this.delegate != null) {
            this.delegate.onAdFramesLoaded(adInfos);
        }
    }

    @Override
    public void onAdLoadError(String errorMessage) {
        // Cleared before the null check, so a failed load always ends the loading state, even
        // without a delegate.
        this.loading = false;
        if (delegate != null) {
            // 1. 先回调代理监听器
            delegate.onAdLoadError(errorMessage);

            // 2. 再执行埋点逻辑
            if (this.context == null) {
                // 通过 SdkInfo 获取全局 Context
                this.context = SdkInfo.getInstance().getContext();
            }

            // adUnitId 非空时才上报
            if (!TextUtils.isEmpty(this.adUnitId)) {
                AdErrorLogger.reportLoadError(this.context, errorMessage, this.adUnitId, this.logEnabled);
            }
        }
    }

    @Override
    public void onAdLoaded(List<AdItem> list, int i) {
        try {
            this.loading = false;
            CopyOnWriteArrayList copyOnWriteArrayList;

            // Copies the list while holding its monitor, so the delegate gets a snapshot. This
            // only blocks writers that lock the same list.
            synchronized (list) {
                copyOnWriteArrayList = new CopyOnWriteArrayList(list);
            }
            if (this.delegate != null) {
                if (copyOnWriteArrayList.size() > 0) {
                    this.delegate.onAdLoaded(copyOnWriteArrayList, i);
                } else {
                    // Reached only when the copy is empty, so the original list is passed on
                    // instead.
                    this.delegate.onAdLoaded(list, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoggingImpression(int i) {
        if (this.delegate != null) {
            this.delegate.onLoggingImpression(i);
        }
    }
}
