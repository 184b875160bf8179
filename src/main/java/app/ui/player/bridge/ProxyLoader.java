/*
 * Fills the proxy field each time a context or object is bound to a WindVaneWebView, after
 * LockHolder's own binding. Each bind tests, by a class name resolved at run time, whether the
 * bound value is an instance of that class. If so, another named class is instantiated
 * reflectively and its initialize method gets the bound value and the web view. Otherwise the web
 * view's attached object is reused when it is a Proxy2.
 */
package app.ui.player.bridge;

import android.content.Context;

import app.ads.AdConfig;
import app.sdk.ads.web.bridge.LockHolder;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.lang.reflect.Method;

public class ProxyLoader extends LockHolder implements Proxy2 {

    public Proxy2 proxy;

    @Override
    public void bindContext(Context context, WindVaneWebView webView) {
        super.bindContext(context, webView);
        // temp stays false when the checked class cannot be loaded, so only the fallback branch
        // can run.
        boolean temp = false;
        try {
            temp = Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iIi1.I\u4e28L.L\u4e281\u4e281\u4e28I.IL1Iii")
                    .isInstance(context);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // When the context exposes the bridge modules, create and initialize the proxy reflectively;
            // otherwise fall back to the object attached to the web view.
            if (temp) {
                Class clz = Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iIi1.I\u4e28L.Ilil.ILil");
                proxy = (Proxy2) clz.newInstance();
                Method method = clz.getMethod("initialize", Context.class,
                        WindVaneWebView.class);
                method.invoke(proxy, context, webView);
            } else if (webView.getObject() != null
                    && webView.getObject() instanceof Proxy2) {
                proxy = (Proxy2) webView.getObject();
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindObject(Object object, WindVaneWebView webView) {
        super.bindObject(object, webView);
        boolean temp = false;
        try {
            temp = Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iIi1.I\u4e28L.L\u4e281\u4e281\u4e28I.IL1Iii")
                    .isInstance(object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (temp) {
                Class clz = Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iIi1.I\u4e28L.Ilil.ILil");
                proxy = (Proxy2) clz.newInstance();
                // Unlike bindContext, initialize is looked up with an Object parameter, so the
                // loaded class needs that overload too.
                Method method = clz.getMethod("initialize", Object.class,
                        WindVaneWebView.class);
                method.invoke(proxy, object, webView);
            } else if (webView.getObject() != null
                    && webView.getObject() instanceof Proxy2) {
                proxy = (Proxy2) webView.getObject();
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
    }
}
