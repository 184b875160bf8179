package app.util;

import android.content.Context;

import com.sky.sea.net.response.GetAdResourceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The "6" feed: the app's own ad resources mixed into native ad lists. The resources and their
 * cache come from FlowAdManager; refresh sets how many of them one getAds call hands out.
 */
public class FeedAdManager {

    public static FeedAdManager instance;

    /**
     * Upper bound on the resources getAds returns; 0 or less returns all of them.
     */
    public int adCount = 0;

    public static FeedAdManager getInstance() {
        if (instance == null) {
            synchronized (FeedAdManager.class) {
                if (instance == null) {
                    instance = new FeedAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * With next, a stale or empty cache starts a reload, as FlowAdManager does. The list handed
     * out is shuffled there, so a bounded call returns a different selection each time.
     */
    public List<GetAdResourceResponse.AdResource> getAds(boolean next, Context context) {
        List<GetAdResourceResponse.AdResource> resources = FlowAdManager.getInstance().getAdResources(next, context);
        if (adCount > 0 && resources.size() > adCount) {
            return new ArrayList<>(resources.subList(0, adCount));
        }
        return resources;
    }

    public void loadAds(Context context) {
        FlowAdManager.getInstance().requestAdResources(context);
    }

    public void refresh(int adCount) {
        this.adCount = adCount;
    }
}
