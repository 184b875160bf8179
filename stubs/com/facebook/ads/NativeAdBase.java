// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A native ad with fixed sample texts. No request leaves the device: a load with a placement id
 * fills on the main thread, a load without one reports NO_FILL. Taps on the registered views are
 * reported as clicks, and registering logs one impression.
 */
public abstract class NativeAdBase implements Ad {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public enum MediaCacheFlag {
        NONE, ALL
    }

    protected final Context context;
    protected final String placementId;
    private final String id;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;
    private final List<View> registeredViews = new ArrayList<>();

    protected NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.id = placementId + "-" + NEXT_ID.getAndIncrement();
    }

    /** Builder of a load request; the listener takes effect as soon as it is given. */
    public class NativeAdLoadConfigBuilder {
        private MediaCacheFlag mediaCacheFlag = MediaCacheFlag.NONE;

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            mediaCacheFlag = flag;
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(mediaCacheFlag);
        }
    }

    /** A built load request. */
    public static class NativeLoadAdConfig {
        final MediaCacheFlag mediaCacheFlag;

        NativeLoadAdConfig(MediaCacheFlag mediaCacheFlag) {
            this.mediaCacheFlag = mediaCacheFlag;
        }
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd() {
        loadAd(new NativeLoadAdConfig(MediaCacheFlag.NONE));
    }

    public void loadAd(final NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onError(NativeAdBase.this, AdError.NO_FILL);
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    if (config.mediaCacheFlag == MediaCacheFlag.ALL) {
                        listener.onMediaDownloaded(NativeAdBase.this);
                    }
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    /** Marks an ad that arrived loaded through NativeAdsManager. */
    void markLoaded() {
        loaded = true;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "A sample ad shown in place of a live one.";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /** Taps on these views count as clicks; the first registration logs the impression. */
    protected void register(List<View> clickableViews) {
        unregisterView();
        if (clickableViews != null) {
            for (View view : clickableViews) {
                if (view == null) {
                    continue;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(NativeAdBase.this);
                        }
                    }
                });
                registeredViews.add(view);
            }
        }
        if (!impressionLogged) {
            impressionLogged = true;
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
