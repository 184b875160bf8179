/*
 * Routes ad loading and reading by position code through a position configuration fetched from
 * AdPositionHelper. loadAds and preload start loading, while collectAds and getAds return what the
 * per-position managers, the feed managers, MoPub or AdCache currently hold. A position's enable
 * flag must be "1" and its resource id non-empty; the resource id then picks the backend, and the
 * position's sub items are handled the same way. For resource "8", sub item SDKs are initialized
 * before MoPub starts, and MoPub ads are requested only after its SDK finishes initializing.
 * Several setters just forward one integer to the managers' count or cache-time settings.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.facebook.ads.NativeBannerAd;
import com.inmobi.sdk.InMobiSdk;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.InMobiAdapterConfiguration;
import com.mopub.mobileads.MintegralAdapterConfiguration;
import com.mopub.nativeads.NativeAd;
import com.sky.sea.net.response.AdListPositionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {

    /**
     * Shared instance created lazily by getInstance; the field is public and not final, so it can
     * also be read or replaced directly.
     */
    public static AdManager instance;

    /**
     * Checks once without locking for the common case, then again under the class lock, so a
     * thread that waited for the lock finds the instance already built and does not create a
     * second one.
     */
    public static AdManager getInstance() {
        if (instance == null)
            synchronized (AdManager.class) {
                if (instance == null)
                    instance = new AdManager();
            }
        return instance;
    }

    /**
     * Picks the per-position manager from the position code and copies its ads into a new list. An
     * unknown code adds nothing and gives an empty list; a null code throws NullPointerException
     * from the string switch. The true argument is passed to each manager unchanged.
     */
    public final List getAdsForPosition(Context context, AdListPositionResponse adListPositionResponse) {
        List mAds = new ArrayList();

        switch (adListPositionResponse.getAdpositioncode()) {
            case "find_list":
                mAds.addAll(NativeAdManager.getInstance().getAds(true, context));
                break;
            case "articledetail_recommend":
                mAds.addAll(ArticleDetailNativeAdManager.getInstance().fetchAds(true, context));
                break;
            case "topic_discuss_list":
                mAds.addAll(TopicDiscussNativeAdManager.getInstance().fetchAds(true, context));
                break;
            case "review_new_list":
                mAds.addAll(NativeAdCache.getInstance().fetchAds(true, context));
                break;
            case "articlelist_inner":
                mAds.addAll(ArticleListNativeAdManager.getInstance().fetchAds(true, context));
                break;
        }
        return mAds;
    }

    /**
     * Reads ads for one configuration by resource id: "2" goes through getAdsForPosition, "6"
     * returns the feed ads and "8" returns MoPub native ads; "7" or any other id gives an empty
     * list. The id must be non-null, which collectAds checks with isEmpty before calling.
     */
    public final List getAdsByResourceId(Context context, AdListPositionResponse adListPositionResponse) {
        List mAds = new ArrayList();
        //facebook
        if (adListPositionResponse.getAdresourceid().equals("2"))
            mAds.addAll(getAdsForPosition(context, adListPositionResponse));
        else if (adListPositionResponse.getAdresourceid().equals("6")) {
            mAds.addAll(getFeedAds(context));
        }
        else if (adListPositionResponse.getAdresourceid().equals("7")) {
            // nothing to load
        }
        // mopub
        else if (adListPositionResponse.getAdresourceid().equals("8")) {
            mAds.addAll(getNativeAds(context, adListPositionResponse));
        }
        return mAds;
    }

    /**
     * Starts loading for a position along the same paths that collectAds later reads. It does
     * nothing if the position has no configuration, its enable flag isn't "1" or its resource id
     * is empty.
     */
    public void loadAds(Context context, String position) {
        AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition(position);
        if (adListPositionResponse != null) {
            // A position other than articlelist_inner whose main-flow state is 1 loads nothing of
            // its own, because collectAds reads such positions from the articlelist_inner
            // configuration instead.
            if (!"articlelist_inner".equals(position) && adListPositionResponse.getUsedMainFlowState() == 1)
                return;
            if (!TextUtils.isEmpty(adListPositionResponse.getEnableflag())
                    && adListPositionResponse.getEnableflag().equals("1")) {
                if (!TextUtils.isEmpty(adListPositionResponse.getAdresourceid())) {
                    // In this branch only sub items with id "6" are loaded; the others are just
                    // passed to initAdSdk, which acts on ids "2", "9" and "10".
                    if (adListPositionResponse.getAdresourceid().equals("8")) {
                        // init the SDKs of the sub ads before the mopub ads are loaded
                        if (adListPositionResponse.getItem() != null && adListPositionResponse.getItem().size() > 0) {
                            for (AdListPositionResponse item : adListPositionResponse.getItem()) {
                                if (!TextUtils.isEmpty(item.getAdresourceid())) {
                                    initAdSdk(context, item);
                                    if (item.getAdresourceid().equals("6")) {
                                        loadAdByResource(context, item);
                                    }

                                }
                            }
                        }
                        // Runs after the loop, so MoPub initialization and its ad request begin
                        // only once the sub item SDKs have been set up.
                        loadAdByResource(context, adListPositionResponse);
                    } else {
                        // For any other resource id the parent is loaded first, then each sub item
                        // with a non-empty id by its own id; ids other than "2", "6" and "8" load
                        // nothing.
                        loadAdByResource(context, adListPositionResponse);
                        // sub ads
                        if (adListPositionResponse.getItem() != null && adListPositionResponse.getItem().size() > 0) {
                            for (AdListPositionResponse item : adListPositionResponse.getItem()) {
                                if (!TextUtils.isEmpty(item.getAdresourceid())) {
                                    loadAdByResource(context, item);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps FeedAdManager's ads in a new list; the true argument is passed through unchanged.
     */
    public final List getFeedAds(Context context) {
        List mAds = new ArrayList();
        mAds.addAll(FeedAdManager.getInstance().getAds(true, context));
        return mAds;
    }

    /**
     * Only forwards the given value as MoPubNativeAdManager's refresh interval in minutes; nothing
     * is released here.
     */
    public void releaseNativeAds(int ordinal) {
        MoPubNativeAdManager.getInstance().setRefreshIntervalMinutes(ordinal);
    }

    /**
     * Asks MoPubNativeAdManager for ads keyed by the item's position code; a null result becomes
     * an empty list rather than being passed on.
     */
    public final List getNativeAds(Context context, AdListPositionResponse item) {
        List mAds = new ArrayList();
        List<NativeAd> mopubAds = MoPubNativeAdManager.getInstance().getAds(context, item.getAdpositioncode(), item);
        if (mopubAds != null) {
            mAds.addAll(mopubAds);
        }
        return mAds;
    }

    /**
     * Ads for a position code, gathered with the same gating as collectAds.
     */
    public final List getNativeAds(Context context, String position) {
        return collectAds(context, position);
    }

    public final void initFeedAds(Context context) {
        FeedAdManager.getInstance().loadAds(context);
    }

    /**
     * Forwards the value as the ad count of the five per-position managers and as
     * MoPubNativeAdManager's minimum number of cached ads; nothing is destroyed here.
     */
    public void destroyAds(int error_code) {
        ArticleListNativeAdManager.getInstance().setAdCount(error_code);
        ArticleDetailNativeAdManager.getInstance().setAdCount(error_code);
        NativeAdCache.getInstance().setAdsCount(error_code);
        TopicDiscussNativeAdManager.getInstance().setAdCount(error_code);
        NativeAdManager.getInstance().setAdCount(error_code);
        MoPubNativeAdManager.getInstance().setMinCachedAds(error_code);
    }

    /**
     * Forwards the value as the cache time in minutes of the five per-position managers; MoPub and
     * the feed managers are left alone, see refreshFeedAds and setFlowCacheMinutes.
     */
    public void pauseAds(int error_code) {
        ArticleListNativeAdManager.getInstance().setCacheMinutes(error_code);
        ArticleDetailNativeAdManager.getInstance().setCacheMinutes(error_code);
        NativeAdCache.getInstance().setCacheMinutes(error_code);
        TopicDiscussNativeAdManager.getInstance().setCacheMinutes(error_code);
        NativeAdManager.getInstance().setCacheMinutes(error_code);
    }

    /**
     * Initializes the SDK matching a sub item's resource id: "2" the Audience Network SDK, skipped
     * if already initialized, "9" TTAdSdk with the item's app id, and "10" the InMobi SDK with the
     * same app id field; other ids do nothing. Callers pass only items with a non-empty id.
     */
    public final void initAdSdk(Context context, AdListPositionResponse item) {
        if (item.getAdresourceid().equals("2")) {
            if (!com.facebook.ads.AudienceNetworkAds.isInitialized(context.getApplicationContext())) {
                com.facebook.ads.AudienceNetworkAds.initialize(context.getApplicationContext());
            }
        } else if (item.getAdresourceid().equals("9")) {
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(item.getAdresappid())
                    .build();
            com.bytedance.sdk.openadsdk.TTAdSdk.init(context.getApplicationContext(), config);
        } else if (item.getAdresourceid().equals("10")) {
            // Unlike the other two branches, this passes the given context rather than its
            // application context.
            InMobiSdk.init(context, item.getAdresappid());
        }
    }

    /**
     * Loading counterpart of getAdsForPosition: the same position codes select the same managers,
     * each given the whole configuration through its own load method; unknown codes load nothing.
     */
    public final void loadPositionAd(Context context, AdListPositionResponse adListPositionResponse) {
        switch (adListPositionResponse.getAdpositioncode()) {
            case "find_list":
                NativeAdManager.getInstance().loadAds2(context, adListPositionResponse);
                break;
            case "articledetail_recommend":
                ArticleDetailNativeAdManager.getInstance().loadAds3(context, adListPositionResponse);
                break;
            case "topic_discuss_list":
                TopicDiscussNativeAdManager.getInstance().loadAds4(context, adListPositionResponse);
                break;
            case "review_new_list":
                NativeAdCache.getInstance().loadAds6(context, adListPositionResponse);
                break;
            case "articlelist_inner":
                ArticleListNativeAdManager.getInstance().loadAds5(context, adListPositionResponse);
                break;
        }
    }

    /**
     * Loading counterpart of getAdsByResourceId: "2" loads the per-position manager, "6" the feed
     * and "8" starts MoPub, while "7" or any other id does nothing.
     */
    public final void loadAdByResource(Context context, AdListPositionResponse adListPositionResponse) {
        //facebook
        if (adListPositionResponse.getAdresourceid().equals("2"))
            loadPositionAd(context, adListPositionResponse);
        else if (adListPositionResponse.getAdresourceid().equals("6")) {
            initFeedAds(context);
        }
        else if (adListPositionResponse.getAdresourceid().equals("7")) {
            // nothing to load
        }
        // mopub
        else if (adListPositionResponse.getAdresourceid().equals("8")) {
            initMoPubSdk(context, adListPositionResponse);
        }
    }

    /**
     * Forwards the value to FeedAdManager.refresh.
     */
    public void refreshFeedAds(int error_code) {
        FeedAdManager.getInstance().refresh(error_code);
    }

    /**
     * Gathers ads for a position from the managers under the same enable-flag and resource-id
     * gates as loadAds; any failed gate gives an empty list.
     */
    public List collectAds(Context context, String position) {
        List mAds = new ArrayList();
        AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition(position);
        if (adListPositionResponse != null) {
            // A position other than articlelist_inner with main-flow state 1 is read from the
            // articlelist_inner configuration instead; if that configuration is missing, the
            // second null check leaves the list empty.
            if (!"articlelist_inner".equals(position) && adListPositionResponse.getUsedMainFlowState() == 1)
                adListPositionResponse = AdPositionHelper.getAdPosition("articlelist_inner");
            if (adListPositionResponse != null) {
                if (!TextUtils.isEmpty(adListPositionResponse.getEnableflag())
                        && adListPositionResponse.getEnableflag().equals("1")) {
                    if (!TextUtils.isEmpty(adListPositionResponse.getAdresourceid())) {
                        // MoPub ads come first in the list; sub items with any id other than "6"
                        // add nothing here, matching loadAds, where only "6" sub items are loaded.
                        if (adListPositionResponse.getAdresourceid().equals("8")) {
                            mAds.addAll(getAdsByResourceId(context, adListPositionResponse));
                            // only the first sub ad of resource "6" is added
                            if (adListPositionResponse.getItem() != null && adListPositionResponse.getItem().size() > 0) {
                                for (AdListPositionResponse item : adListPositionResponse.getItem()) {
                                    if (!TextUtils.isEmpty(item.getAdresourceid())) {
                                        if (item.getAdresourceid().equals("6")) {
                                            mAds.addAll(getAdsByResourceId(context, item));
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Otherwise the parent's ads come first, followed by each sub item's
                            // ads in configuration order.
                            mAds.addAll(getAdsByResourceId(context, adListPositionResponse));
                            if (adListPositionResponse.getItem() != null && adListPositionResponse.getItem().size() > 0) {
                                for (AdListPositionResponse item : adListPositionResponse.getItem()) {
                                    if (!TextUtils.isEmpty(item.getAdresourceid())) {
                                        mAds.addAll(getAdsByResourceId(context, item));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAds;
    }

    /**
     * Starts the MoPub SDK once, using the configuration's resource position id as the ad unit and
     * registering the Mintegral and InMobi adapters. Ad loading waits for the initialization
     * callback because MoPub must be initialized before ads are requested; if it already is, ads
     * load at once.
     */
    public final void initMoPubSdk(Context context, AdListPositionResponse adListPositionResponse) {
        if (!MoPub.isSdkInitialized()) {
            SdkConfiguration.Builder configurationBuilder = new SdkConfiguration.Builder(adListPositionResponse.getAdrespositionid());
            configurationBuilder.withAdditionalNetwork(MintegralAdapterConfiguration.class.getName());
            configurationBuilder.withAdditionalNetwork(InMobiAdapterConfiguration.class.getName());
            Map<String, String> inMobiConfigurationMap = new HashMap<>();
            inMobiConfigurationMap.put("accountid", "YOUR_INMOBI_ACCOUNT_ID");
            configurationBuilder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration.class.getName(), inMobiConfigurationMap);
            MoPub.initializeSdk(context.getApplicationContext(), configurationBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    // Runs when initialization completes, using the context and configuration
                    // captured from this call.
                    MoPubNativeAdManager.getInstance().loadAds(context, adListPositionResponse);
                }
            });
        } else {
            MoPubNativeAdManager.getInstance().loadAds(context, adListPositionResponse);
        }
    }

    // Native banner ads (one cached NativeBannerAd per position) and the "6" feed, read and
    // preloaded by position code. Resource id "2" uses the per-position AdCache, "6" the feed,
    // and any other id yields nothing.

    public final List getBannerAdsForPosition(Context context, AdListPositionResponse adPosition) {
        List result = new ArrayList();

        // Returns at most one ad: the NativeBannerAd that AdCache holds for this position code, or
        // an empty list when it holds none.
        NativeBannerAd cachedAd = AdCache.getInstance().getCachedAd(context, adPosition.getAdpositioncode());
        if (cachedAd != null) {
            result.add(cachedAd);
        }

        return result;
    }

    /**
     * Forwards the value as AdCache's cache time in minutes.
     */
    public void setAdCacheMinutes(int min) {
        AdCache.getInstance().setCacheMinutes(min);
    }

    /**
     * Banner counterpart of getAdsByResourceId: "2" reads AdCache and "6" reads the feed; every
     * other id, "8" included, gives an empty list.
     */
    public final List getBannerAdsByResourceId(Context context, AdListPositionResponse adPosition) {
        List result = new ArrayList();

        if (adPosition.getAdresourceid().equals("2")) {
            result.addAll(getBannerAdsForPosition(context, adPosition));
        } else if (adPosition.getAdresourceid().equals("6")) {
            result.addAll(getFeedAds(context));
        }

        return result;
    }

    /**
     * Applies the same gates as collectAds, but without the main-flow redirect or the "8" special
     * case: the position's own ads come first, then those of every sub item with a non-empty id,
     * in order.
     */
    public List getAds(Context context, String positioncode) {
        List result = new ArrayList();

        AdListPositionResponse adPosition = AdPositionHelper.getAdPosition(positioncode);
        if (adPosition != null) {
            String enableflag = adPosition.getEnableflag();
            if (!TextUtils.isEmpty(enableflag)) {
                if (enableflag.equals("1")) {
                    if (!TextUtils.isEmpty(adPosition.getAdresourceid())) {
                        result.addAll(getBannerAdsByResourceId(context, adPosition));
                        if (adPosition.getItem() != null && adPosition.getItem().size() > 0) {
                            for (AdListPositionResponse adItem : adPosition.getItem()) {
                                if (!TextUtils.isEmpty(adItem.getAdresourceid())) {
                                    result.addAll(getBannerAdsByResourceId(context, adItem));
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Asks AdCache to load the banner ad under this position code, the key getBannerAdsForPosition
     * reads back.
     */
    public final void loadBannerAd(Context context, AdListPositionResponse adPosition) {
        AdCache.getInstance().loadAd(context, adPosition.getAdpositioncode());
    }

    /**
     * Loading counterpart of getAds with the same gates; a missing configuration, a flag other
     * than "1" or an empty resource id loads nothing.
     */
    public void preload(Context context, String positioncode) {
        AdListPositionResponse adPosition = AdPositionHelper.getAdPosition(positioncode);
        if (adPosition != null) {
            String enableflag = adPosition.getEnableflag();
            if (!TextUtils.isEmpty(enableflag)) {
                if (enableflag.equals("1")) {
                    if (!TextUtils.isEmpty(adPosition.getAdresourceid())) {
                        loadBannerAdByResource(context, adPosition);
                        if (adPosition.getItem() != null && adPosition.getItem().size() > 0) {
                            for (AdListPositionResponse adItem : adPosition.getItem()) {
                                if (!TextUtils.isEmpty(adItem.getAdresourceid())) {
                                    loadBannerAdByResource(context, adItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests ad resources from FlowAdManager; this is what preload uses for resource "6".
     */
    public final void requestFeedAds(Context context) {
        FlowAdManager.getInstance().requestAdResources(context);
    }

    /**
     * Only "2" and "6" load anything: "2" fills AdCache and "6" requests the flow ads.
     */
    public final void loadBannerAdByResource(Context context, AdListPositionResponse adPosition) {
        if (adPosition.getAdresourceid().equals("2")) {
            loadBannerAd(context, adPosition);
        } else if (adPosition.getAdresourceid().equals("6")) {
            requestFeedAds(context);
        }
    }

    /**
     * Forwards the value as FlowAdManager's cache time in minutes.
     */
    public void setFlowCacheMinutes(int min) {
        FlowAdManager.getInstance().setCacheMinutes(min);
    }
}
