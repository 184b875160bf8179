package app.sdk.ads.web.bridge;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

/**
 * Base of the JS bridge modules of a WindVane web view: keeps the context, the web view and the
 * object bound to it. Subclasses extend initialize/bindContext/bindObject and call super first.
 */
public class LockHolder {

    public Context context;
    public WindVaneWebView webView;
    public Object boundObject;

    public void initialize(Context context, WindVaneWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void bindContext(Context context, WindVaneWebView webView) {
        initialize(context, webView);
    }

    public void bindObject(Object object, WindVaneWebView webView) {
        this.boundObject = object;
        this.webView = webView;
        if (webView != null && this.context == null) {
            this.context = webView.getContext();
        }
    }
}
