package app.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.AdListPositionResponse;

import app.util.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/**
 * Caches MoPub native ads per position code. The cache, last-load times and in-flight flags are
 * static, so every instance from getInstance shares them.
 */
public class MoPubNativeAdManager {

    public static HashMap<String, List<NativeAd>> nativeAdCache = new HashMap();
    public static HashMap<String, Long> lastRequestTimes = new HashMap();
    public static HashMap<String, Boolean> loadingFlags = new HashMap();
    public static int refreshIntervalMinutes = 20;
    /**
     * Target cache size per position. Once a list reaches it, the oldest ad is dropped before a
     * new one is added.
     */
    public static int minCachedAds = 3;

    /**
     * Handler() binds to the Looper of the constructing thread, so that thread needs one. Delayed
     * reloads run on it.
     */
    public Handler handler = new Handler();

    public static MoPubNativeAdManager getInstance() {
        synchronized (MoPubNativeAdManager.class) {
            return new MoPubNativeAdManager();
        }
    }

    public void setRefreshIntervalMinutes(int refreshIntervalMinutes) {
        this.refreshIntervalMinutes = refreshIntervalMinutes;
    }

    public void setMinCachedAds(int i) {
        minCachedAds = i;
    }

    /**
     * Requests one native ad for the position. It does nothing for a null context or responses,
     * and only proceeds when enableflag is "1" and adresourceid is "8".
     */
    public void loadAds(final Context context, final AdListPositionResponse responses) {
        if (context == null) return;
        final String positionCode = responses != null ? responses.getAdpositioncode() : null;
        if(responses != null){
            try {
                String native_flag = responses.getEnableflag();
                // A null or empty flag returns here, as does any flag other than "1".
                if(native_flag == null || TextUtils.equals("",native_flag) || !native_flag.equals("1") || !responses.getAdresourceid().equals("8")){
                    return;
                }

                EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                        RequestParameters.NativeAdAsset.SPONSORED);
                RequestParameters requestParameters = new RequestParameters
                        .Builder()
                        .desiredAssets(desiredAssets)
                        .build();
                MoPubNative moPubNative = new MoPubNative(context,responses.getAdrespositionid(), new MoPubNative.MoPubNativeNetworkListener() {

                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        AdReporter.saveFlowNumberWithExtra(positionCode,"1","1","","mopub");

                        // The first ad for a position creates its list.
                        if (nativeAdCache.isEmpty() || nativeAdCache.get(positionCode) == null) {
                            nativeAdCache.put(positionCode, new ArrayList<NativeAd>());
                        }
                        // Removing index 0 evicts the oldest ad, so a list holds at most
                        // minCachedAds. The > 0 check stops remove(0) on an empty list when
                        // minCachedAds is 0.
                        if (nativeAdCache.get(positionCode).size() >= minCachedAds) {
                            if (minCachedAds > 0) {
                                nativeAdCache.get(positionCode).remove(0);
                            }
                        }
                        nativeAdCache.get(positionCode).add(ad);
                        // Clears the in-flight flag and stamps the time, so getAds measures
                        // staleness from this successful load.
                        loadingFlags.put(positionCode, false);
                        lastRequestTimes.put(positionCode, System.currentTimeMillis());

                        // Loads chain until the cache reaches minCachedAds. With the
                        // "mopub_facebook_request_span" pref at 1, the next request waits 16 s and
                        // the position stays marked loading meanwhile, so getAds and recycleAd
                        // start nothing extra.
                        if (nativeAdCache.get(positionCode).size() < minCachedAds) {
                            int mopubFlag = PrefsHelper.getInt("mopub_facebook_request_span", 0);

                            if (mopubFlag == 1) {
                                loadingFlags.put(positionCode, true);
                                handler.postDelayed(() -> {
                                    reloadAds(context, responses);
                                }, 16000);
                            } else {
                                loadAds(context, responses);
                            }
                        }
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        // A failure only clears the flag. The next getAds or recycleAd call starts
                        // a new request.
                        loadingFlags.put(positionCode, false);
                        AdReporter.saveFlowNumberWithExtra(positionCode, "0","0","error code:"+errorCode.getIntCode()+"error msg:"+errorCode.toString(),"mopub");
                    }

                    private void reloadAds(Context context, AdListPositionResponse responses) {
                        loadAds(context, responses);
                    }
                });

                // Set before makeRequest, so callers arriving during the request see a load in
                // flight.
                loadingFlags.put(positionCode, true);
                ViewBinder viewBinder =
                        new ViewBinder.Builder(R.layout.item_native_ad_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .sponsoredTextId(R.id.native_sponsored_text_view)
                                .build();

                MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.item_native_ad_facebook_mobup)
                        .adIconViewId(R.id.native_ad_icon)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_body)
                        .mediaViewId(R.id.native_ad_media)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .build();
                FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
                PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                        new PangleAdViewBinder.Builder(R.layout.item_native_ad_pangle)
                                .callToActionId(R.id.native_cta)
                                .decriptionTextId(R.id.native_text)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .mediaViewIdId(R.id.native_main_image)
                                .build()
                );
                // MoPub renders each ad with the registered renderer that matches its network;
                // each renderer uses its own layout.
                moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(pangleAdRenderer);
                moPubNative.makeRequest(requestParameters);
            }catch (Exception e){
            }
        }
    }

    /**
     * Drops a shown ad from the cache and, unless a load is running, requests a replacement. An
     * empty slotCode means "articlelist_inner".
     */
    public void recycleAd(NativeAd nativeAd, Context context, String slotCode) {
        if (TextUtils.isEmpty(slotCode))
            slotCode = "articlelist_inner";
        if(slotCode != "articlelist_inner"){
            final AdListPositionResponse response = AdPositionHelper.getAdPosition(slotCode);
            // Positions with usedMainFlowState 1 draw from the "articlelist_inner" pool.
            if (response != null && response.getUsedMainFlowState() == 1) {
                slotCode = "articlelist_inner";
            }
        }
        // If nothing is cached for the slot, no replacement is requested.
        if (nativeAdCache.isEmpty() || nativeAdCache.get(slotCode) == null || nativeAdCache.get(slotCode).size() <= 0)
            return;
        if (nativeAdCache.get(slotCode).contains(nativeAd)) {
            nativeAdCache.get(slotCode).remove(nativeAd);
            boolean isLoading = false;
            if (!loadingFlags.isEmpty() && loadingFlags.get(slotCode) != null) {
                isLoading = loadingFlags.get(slotCode);
            }
            AdListPositionResponse responses = AdPositionHelper.getAdPosition(slotCode);
            if (!isLoading && responses != null && responses.getAdresourceid().equals("8")) {
                loadAds(context, responses);
            }
        }
    }

    /**
     * Returns a shuffled copy of the cached ads, or null when none are cached. Reordering the copy
     * leaves the cache untouched; removal goes through recycleAd. When no load is in flight, a
     * load starts if the cache is empty, stale or below minCachedAds.
     */
    public List<NativeAd> getAds(final Context context, final String positionCode, final AdListPositionResponse responses) {
        List<NativeAd> ads = null;
        if (!nativeAdCache.isEmpty()) {
            ads = nativeAdCache.get(positionCode);
        }

        long lastRequestTime = 0;
        if (!lastRequestTimes.isEmpty() && lastRequestTimes.get(positionCode) != null) {
            lastRequestTime = lastRequestTimes.get(positionCode);
        }
        boolean isLoading = false;
        if (!loadingFlags.isEmpty() && loadingFlags.get(positionCode) != null) {
            isLoading = loadingFlags.get(positionCode);
        }

        if (ads != null && ads.size() > 0) {
            List<NativeAd> result = new ArrayList<NativeAd>();
            result.addAll(ads);
            Collections.shuffle(result);
            //Make sure hold minCacheAds digitals
            boolean isFresh = System.currentTimeMillis() - lastRequestTime >= refreshIntervalMinutes * 60 * 1000;
            if ((isFresh || ads.size() < minCachedAds) && !isLoading) {
                loadAds(context, responses);
            }
            // Cached ads are returned even while a refill starts.
            return result;
        } else if (!isLoading) {
            loadAds(context, responses);
        }
        // Callers get null, not an empty list, when nothing is cached.
        return null;
    }

    /**
     * These return the live shared maps, not copies.
     */
    public static HashMap getNativeAdCache(){
        return nativeAdCache;
    }

    public static int getMinCachedAds() {
        return minCachedAds;
    }
    public static HashMap getLoadingFlags(){
        return loadingFlags;
    }
    public static HashMap getLastRequestTimes(){
        return lastRequestTimes;
    }
    public static Handler getHandler(MoPubNativeAdManager featureApiCall) {
        return featureApiCall.handler;
    }
}
