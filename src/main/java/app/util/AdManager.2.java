package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.NativeBannerAd;
import com.sky.sea.net.response.AdListPositionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves ad position codes to ads. Resource id "2" uses the per-position AdCache, "6" uses the
 * FlowAdManager feed, and any other id yields nothing.
 */
public class AdManager {

    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public final List getAdsForPosition(Context context, AdListPositionResponse adPosition) {
        List result = new ArrayList();

        // A position contributes at most one cached banner.
        NativeBannerAd cachedAd = AdCache.getInstance().getCachedAd(context, adPosition.getAdpositioncode());
        if (cachedAd != null) {
            result.add(cachedAd);
        }

        return result;
    }

    public final List getFeedAds(Context context) {
        List result = new ArrayList();

        result.addAll(FlowAdManager.getInstance().getAds(true, context));

        return result;
    }

    public void setAdCacheMinutes(int min) {
        AdCache.getInstance().setCacheMinutes(min);
    }

    public final List getAdsByResourceId(Context context, AdListPositionResponse adPosition) {
        List result = new ArrayList();

        // The resource id must be non-null here. Both callers check it before calling.
        if (adPosition.getAdresourceid().equals("2")) {
            result.addAll(getAdsForPosition(context, adPosition));
        } else if (adPosition.getAdresourceid().equals("6")) {
            result.addAll(getFeedAds(context));
        }

        return result;
    }

    /**
     * The position must exist, have enableflag "1" and a non-empty resource id. Only then are its
     * own ads and those of each child with a resource id collected. Duplicates are kept, and the
     * result is never null.
     */
    public List getAds(Context context, String positioncode) {
        List result = new ArrayList();

        AdListPositionResponse adPosition = AdPositionHelper.getAdPosition(positioncode);
        if (adPosition != null) {
            String enableflag = adPosition.getEnableflag();
            if (!TextUtils.isEmpty(enableflag)) {
                if (enableflag.equals("1")) {
                    if (!TextUtils.isEmpty(adPosition.getAdresourceid())) {
                        result.addAll(getAdsByResourceId(context, adPosition));
                        if (adPosition.getItem() != null && adPosition.getItem().size() > 0) {
                            for (AdListPositionResponse adItem : adPosition.getItem()) {
                                if (!TextUtils.isEmpty(adItem.getAdresourceid())) {
                                    result.addAll(getAdsByResourceId(context, adItem));
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public final void loadPositionAd(Context context, AdListPositionResponse adPosition) {
        AdCache.getInstance().loadAd(context, adPosition.getAdpositioncode());
    }

    /**
     * Uses the same gating as getAds, but starts loads instead of reading cached ads.
     */
    public void loadAds(Context context, String positioncode) {
        AdListPositionResponse adPosition = AdPositionHelper.getAdPosition(positioncode);
        if (adPosition != null) {
            String enableflag = adPosition.getEnableflag();
            if (!TextUtils.isEmpty(enableflag)) {
                if (enableflag.equals("1")) {
                    if (!TextUtils.isEmpty(adPosition.getAdresourceid())) {
                        loadAdByResource(context, adPosition);
                        if (adPosition.getItem() != null && adPosition.getItem().size() > 0) {
                            for (AdListPositionResponse adItem : adPosition.getItem()) {
                                if (!TextUtils.isEmpty(adItem.getAdresourceid())) {
                                    loadAdByResource(context, adItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void requestFeedAds(Context context) {
        FlowAdManager.getInstance().requestAdResources(context);
    }

    public final void loadAdByResource(Context context, AdListPositionResponse adPosition) {
        if (adPosition.getAdresourceid().equals("2")) {
            loadPositionAd(context, adPosition);
        } else if (adPosition.getAdresourceid().equals("6")) {
            requestFeedAds(context);
        }
    }

    public void setFlowCacheMinutes(int min) {
        FlowAdManager.getInstance().setCacheMinutes(min);
    }
}
