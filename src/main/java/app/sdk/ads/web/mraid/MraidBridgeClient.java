/*
 * After the base initialize, picks the MRAID container to drive. It uses the context itself if the
 * context implements MraidContainer, and otherwise looks at the objects attached to the web view.
 */
package app.sdk.ads.web.mraid;

import app.ads.AdConfig;
import app.sdk.ads.web.bridge.LockHolder;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public class MraidBridgeClient extends LockHolder {
    public MraidContainer mraidObject = null;

    /**
     * Binds the MRAID container from the context or, failing that, from the web view.
     *
     * @param activity  The context.
     * @param webView   The WindVane WebView.
     */
    @Override
    public void initialize(Context activity, WindVaneWebView webView) {
        super.initialize(activity, webView);
        try {
            if (activity instanceof MraidContainer) {
                this.mraidObject = (MraidContainer) activity;
            } else {
                if (webView.getObject() != null && webView.getObject() instanceof MraidContainer) {
                    this.mraidObject = (MraidContainer) webView.getObject();
                }
                // Checked second, so a container from getMraidObject replaces one found through
                // getObject.
                if (webView.getMraidObject() != null && webView.getMraidObject() instanceof MraidContainer) {
                    this.mraidObject = (MraidContainer) webView.getMraidObject();
                }
            }
        } catch (Exception e) {
            // Any exception during binding is swallowed and leaves mraidObject as it was; the
            // stack trace is printed only when logging is enabled.
            if (AdConfig.enableLogging) {
                e.printStackTrace();
            }
        }
    }
}
