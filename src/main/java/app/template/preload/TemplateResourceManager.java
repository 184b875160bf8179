package app.template.preload;

import app.sdk.SdkInfo;
import com.ads.sdk.base.model.AdItem;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import sdk.webview.cache.WebViewCache;
import sdk.webview.cache.WebViewCache.WebViewHolder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Preloads the page templates of reward-video ads: each template is loaded into a web view that is
 * kept in WebViewCache under the ads' request key, so the ad can show at once. The template comes
 * from its local copy when one was downloaded, else from its url. Results go to the callback on
 * the caller's handler (the main thread without one).
 */
public final class TemplateResourceManager {

    /** Result of a template preload; the five texts are the ids the preload was started with. */
    public interface PreloadCallback {
        void onPreloadSuccess(String id1, String id2, String id3, String id4, String id5, WebViewHolder holder);

        void onPreloadFailed(String id1, String id2, String id3, String id4, String id5, WebViewHolder holder,
                             String message);
    }

    /** Result of a template resource download. */
    public interface DownloadCallback {
        void onSuccess(String id1, String id2, String id3, String id4);

        void onFailure(String id1, String id2, String id3, String id4, String message);
    }

    /** Result of loading the resources of a request's ads. */
    public interface LoadListener {
        void onLoaded(String unitId, String key, String requestId, List<AdItem> ads);

        void onLoadFailed(String unitId, String key, String requestId, List<AdItem> ads, String reason);
    }

    public static final class Holder {
        public static final TemplateResourceManager INSTANCE = new TemplateResourceManager();

        public static TemplateResourceManager getInstance() {
            return INSTANCE;
        }
    }

    public static TemplateResourceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Preloads a template page (tpl). url is where the page lives, localCopy its downloaded copy
     * if any; key is the cache key of the ads. replace drops a web view already cached under it.
     */
    public void downloadTemplate(boolean debug, Handler handler, boolean cacheEnabled, boolean templateMode,
                                 String unitId, String url, String requestId, String templateId, int timeout,
                                 AdItem adItem, List adItems, String localCopy, String key, String tag,
                                 PreloadCallback callback, boolean replace) {
        String[] ids = {unitId, requestId, templateId, key, url};
        preload(handler, url, localCopy, key, adItems, replace, ids, callback);
    }

    /** Preloads the temp page (the ad's own template) named templateName. */
    public void preloadTemplate(boolean debug, Handler handler, boolean cacheEnabled, boolean templateMode,
                                String unitId, String templateName, int timeout, AdItem adItem, List adItems,
                                String localCopy, String id1, String id2, String id3, String tag,
                                PreloadCallback callback) {
        String[] ids = {id1, id2, id3, templateName, tag};
        preload(handler, templateName, localCopy, id3, adItems, false, ids, callback);
    }

    private void preload(Handler handler, final String url, final String localCopy, final String key,
                         final List adItems, final boolean replace, final String[] ids,
                         final PreloadCallback callback) {
        final Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        target.post(new Runnable() {
            @Override
            public void run() {
                String source = null;
                if (!TextUtils.isEmpty(localCopy) && new File(localCopy).exists()) {
                    source = "file://" + localCopy;
                } else if (url != null && (url.startsWith("http") || url.startsWith("file:"))) {
                    source = url;
                }
                Context context = SdkInfo.getInstance().getContext();
                if (source == null || context == null) {
                    if (callback != null) {
                        callback.onPreloadFailed(ids[0], ids[1], ids[2], ids[3], ids[4], null,
                                source == null ? "template url is empty" : "no context");
                    }
                    return;
                }
                String cacheKey = TextUtils.isEmpty(key) ? source : key;
                WebViewHolder holder = replace ? null : WebViewCache.findHolder(cacheKey);
                if (holder == null) {
                    WindVaneWebView webView = new WindVaneWebView(context);
                    holder = new WebViewHolder();
                    holder.setWebView(webView);
                    holder.setTag(cacheKey);
                    webView.loadUrl(source);
                    holder.setLoaded(true);
                    WebViewCache.sharedCacheC.put(cacheKey, holder);
                }
                if (adItems != null) {
                    for (Object item : adItems) {
                        if (item instanceof AdItem) {
                            ((AdItem) item).setReady(true);
                        }
                    }
                }
                if (callback != null) {
                    callback.onPreloadSuccess(ids[0], ids[1], ids[2], ids[3], ids[4], holder);
                }
            }
        });
    }
}
