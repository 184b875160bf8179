/*
 * Extends LockHolder so that binding an object to a web view also keeps that object in proxy when
 * it implements BridgeModules.
 */
package app.ui.player.bridge;

import app.sdk.ads.web.bridge.LockHolder;
import jsbridge.modules.BridgeModules;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public class JsModuleBase extends LockHolder {

    public BridgeModules proxy;

    @Override
    public void bindObject(Object object, WindVaneWebView webView) {
        super.bindObject(object, webView);
        // Any other object leaves proxy at its previous value, which starts as null.
        if (object instanceof BridgeModules) {
            proxy = (BridgeModules) object;
        }
    }
}
