package Zenrivan.iIlLiL.IL1Iii.redirect;

import com.ads.sdk.base.model.AdItem;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Follows an ad's click URL through its HTTP redirects on a worker thread and reports the
 * landing address as a ClickDispatcher.ClickRule on the main thread: the address in its
 * packageName (the target ClickRedirector opens), its kind in level, the hops in redirectLevel.
 */
public final class RedirectLoader {

    /** Redirect hops followed before the chain is given up. */
    public static final int MAX_REDIRECTS = 10;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RedirectLoader(Context context) {
        this.context = context;
    }

    /**
     * Resolves url for the campaign id. A market link (level 1) or a non-HTTP scheme (level 2)
     * ends the chain, as does a web page (level 3); an HTTP error or too many hops is reported
     * through onError.
     */
    public void start(final String id, final ResultCallback2 callback, final boolean reward, final String extra,
                      final String url, final AdItem item, final boolean useExpired, final boolean useCache) {
        final ClickDispatcher.ClickRule rule = new ClickDispatcher.ClickRule();
        rule.setExtra(extra);
        rule.setPackageName(url);
        if (TextUtils.isEmpty(url)) {
            post(callback, rule, "empty url", false);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String current = url;
                try {
                    for (int hop = 0; hop <= MAX_REDIRECTS; hop++) {
                        rule.setRedirectLevel(hop);
                        rule.setPackageName(current);
                        if (isFinal(current, rule)) {
                            post(callback, rule, null, true);
                            return;
                        }
                        HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
                        conn.setInstanceFollowRedirects(false);
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        int code = conn.getResponseCode();
                        String location = conn.getHeaderField("Location");
                        conn.disconnect();
                        if (code >= 300 && code < 400 && !TextUtils.isEmpty(location)) {
                            // An absolute location (also an app scheme) is taken as is; a relative one is resolved.
                            current = Uri.parse(location).getScheme() != null ? location
                                    : new URL(new URL(current), location).toString();
                            continue;
                        }
                        rule.setLevel(3);
                        if (code >= 400) {
                            post(callback, rule, "http " + code, false);
                        } else {
                            post(callback, rule, null, true);
                        }
                        return;
                    }
                    rule.setPackageName(current);
                    post(callback, rule, "too many redirects", false);
                } catch (Exception e) {
                    post(callback, rule, e.getMessage(), false);
                }
            }
        });
    }

    /** True where the chain ends: a market link (level 1) or any scheme other than http(s) (level 2). */
    private static boolean isFinal(String url, ClickDispatcher.ClickRule rule) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("market".equals(scheme) || "play.google.com".equals(uri.getHost())) {
            rule.setLevel(1);
            return true;
        }
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            rule.setLevel(2);
            return true;
        }
        return false;
    }

    private void post(final ResultCallback2 callback, final ClickDispatcher.ClickRule rule, final String error, final boolean resolved) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resolved) {
                    callback.onCancel(rule);
                } else {
                    callback.onError(rule, error);
                }
            }
        });
    }
}
