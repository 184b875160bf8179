package Zenrivan.iIlLiL.IL1Iii.redirect;

import com.ads.sdk.base.model.AdItem;
import app.task.executor.TaskExecutor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;

/**
 * Forwards clicks to the RedirectLoader created in the constructor.
 */
public final class ClickDispatcher extends ClickBase {
    public RedirectLoader sender;

    /**
     * Intentionally empty: there is nothing to release.
     */
    public final void release() {
    }

    /**
     * Serializable with a fixed serialVersionUID, so field changes that break compatibility need a
     * new value.
     */
    public static class ClickRule implements Serializable {
        private static final long serialVersionUID = 1;
        public int delay;
        public boolean enabled;
        public String extra;
        public String fallbackUrl;
        public String host;
        public String keywords;
        public int label;
        public String packageName;
        public String pattern;
        public int retryCount;
        public boolean silent;
        /** What the click resolved to: 1 a store page, 2 an app link, 3 a web page. */
        public int level;
        /** Redirect hops followed to reach the target. */
        public int redirectLevel;

        public int getLevel() {
            return this.level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getRedirectLevel() {
            return this.redirectLevel;
        }

        public void setRedirectLevel(int redirectLevel) {
            this.redirectLevel = redirectLevel;
        }

        public String getHost() {
            return this.host;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public int getRetryCount() {
            return this.retryCount;
        }

        public String getKeywords() {
            return this.keywords;
        }

        public boolean isSilent() {
            return this.silent;
        }

        public int getLabel() {
            return this.label;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getExtra() {
            return this.extra;
        }

        public int getDelay() {
            return this.delay;
        }

        public String getPattern() {
            return this.pattern;
        }

        /**
         * Stores nothing, so the flag passed in is dropped.
         */
        public void setTracked(boolean tracked) {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getFallbackUrl() {
            return this.fallbackUrl;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
        }

        public void setSilent(boolean silent) {
            this.silent = silent;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    public ClickDispatcher(Context context) {
        new Handler(Looper.getMainLooper());
        new TaskExecutor(context);
        this.sender = new RedirectLoader(context);
    }

    public final void dispatchClick(String str, AdItem adItem, ResultCallback2 resultCallback2) {
        // Throws NullPointerException when the item or its id is null. Unlike
        // dispatchClickWithOptions, a null item is not tolerated here.
        new String(adItem.getId());
        // Ad types "5" and "6" set the reward flag passed to the loader.
        boolean z = "5".equals(adItem.getAdType()) || "6".equals(adItem.getAdType());
        // Uses the item's own id, with expired results allowed and the cache flag off.
        this.sender.start(adItem.getId(), resultCallback2, z, adItem.getExtra(), str, adItem, true, false);
    }

    /**
     * A null item is allowed and gives a false reward flag with empty extra.
     */
    public final void dispatchClickWithOptions(String str, AdItem itemModel, ResultCallback2 resultCallback2, String campaignId, boolean z, boolean z2) {
        boolean z4 = false;
        String extra = "";
        if (itemModel != null) {
            if ("5".equals(itemModel.getAdType()) || "6".equals(itemModel.getAdType())) {
                z4 = true;
            }
            extra = itemModel.getExtra();
        }
        RedirectLoader redirectLoader = this.sender;
        String id = campaignId;
        ResultCallback2 callback = resultCallback2;
        boolean rewardEnable = z4;
        String rewardInfo = extra;
        String url = str;
        AdItem info = itemModel;
        boolean useExpired = z;
        boolean useCache = z2;
        // The caller's campaignId, not the item id, is passed as the loader id.
        redirectLoader.start(id, callback, rewardEnable, rewardInfo, url, info, useExpired, useCache);
    }
}
