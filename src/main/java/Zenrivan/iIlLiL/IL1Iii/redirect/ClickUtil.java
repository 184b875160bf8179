package Zenrivan.iIlLiL.IL1Iii.redirect;

import app.ads.AdConfig;
import app.cache.AdCache;
import app.cache.CampaignConfig;
import app.util.prefs.Logger2;
import app.ads.core.util.ScreenUtil;
import app.sdk.SdkInfo;
import adsdk.core.base.common.net.report.SslErrorDialog;
import Zenrivan.iIlLiL.IL1Iii.iIu4e28LLL1.service.thread.ThreadPool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ClickUtil {
    // Main-thread handler for result messages (what == 1000).
    static {
        new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                try {
                    if (message.what == 1000) {
                        int resultCode = message.arg1;
                        int type = message.arg2;
                        Bundle data = message.getData();
                        // A missing bundle leaves both empty, but a bundle without a key gives
                        // null, because getString returns null for absent keys.
                        String adSourceId = "";
                        String requestId = "";
                        if (data != null) {
                            adSourceId = data.getString("rid");
                            requestId = data.getString("cid");
                        }
                        // Every failure is caught here, so nothing thrown while handling the
                        // message leaves the main looper.
                        new SslErrorDialog(SdkInfo.getInstance().getContext()).handleResult(resultCode, type, adSourceId, requestId);
                    }
                } catch (Throwable e) {
                    if (AdConfig.enableTest) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    public static void performClick(Context context, int i, String url) {
        // A zero value does nothing: no task is scheduled and the URL is ignored.
        if (i == 0) {
            return;
        }
        try {
            // The call runs on a pool thread and errors are only logged, so the caller never
            // learns whether the click succeeded.
            ThreadPool.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // The click handler is resolved reflectively at runtime.
                        Method method = Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iI\u4e28LLL1.iI\u4e28LLL1.\u4e28il").getMethod("mia", new Class[]{Context.class, String.class});
                        // A null context falls back to the SDK's stored context.
                        if (context == null) {
                            method.invoke(null, new Object[]{SdkInfo.getInstance().getContext(), url});
                        } else {
                            method.invoke(null, new Object[]{context, url});
                        }
                    } catch (Throwable th) {
                        Logger2.logError("CommonClickUtil", th.getMessage());
                    }
                }
            });
        } catch (Throwable e2) {
            // This catches only errors from submitting the task, such as the executor rejecting
            // it.
            Logger2.logError("CommonClickUtil", e2.getMessage());
        }
    }

    /**
     * The URL comes back unchanged when it is empty, has no host, there is no unit config or rule
     * map, or no rule key occurs in the host.
     */
    public static String replaceUrlMacros(String url, String requestId, String campaignId) {
        try {
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            // Only the first matching rule is applied, in the map's iteration order. If a
            // replacement throws, the partly replaced URL is returned.
            String host = Uri.parse(url).getHost();
            CampaignConfig config = AdCache.getInstance().getUnitConfig(SdkInfo.getInstance().getUnitId());
            if (config != null) {
                Map<String, CampaignConfig.Rule> rules = config.getRules();
                if (rules != null && !TextUtils.isEmpty(host)) {
                    Iterator<Map.Entry<String, CampaignConfig.Rule>> iterator = rules.entrySet().iterator();
                    String key;
                    // Find the first rule whose key occurs in the host.
                    do {
                        if (!iterator.hasNext()) {
                            return url;
                        }
                        key = iterator.next().getKey();
                    } while (TextUtils.isEmpty(key) || !host.contains(key));
                    CampaignConfig.Rule rule = rules.get(key);
                    if (rule != null) {
                        // Screen sizes are inserted as float text, so a width of 1080 becomes
                        // "1080.0".
                        url = replacePlaceholders(url, rule.getWidthPlaceholders(),
                                String.valueOf((float) ScreenUtil.getScreenWidth(SdkInfo.getInstance().getContext())));
                        url = replacePlaceholders(url, rule.getHeightPlaceholders(),
                                String.valueOf((float) ScreenUtil.getScreenHeight(SdkInfo.getInstance().getContext())));
                        url = replacePlaceholders(url, rule.getRidPlaceholders(), requestId);
                        url = replacePlaceholders(url, rule.getCidPlaceholders(), campaignId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Each placeholder is a regular expression, and '$' or '\' in the value are special in the
     * replacement. A null value or null URL throws once a non-empty placeholder is reached.
     */
    public static String replacePlaceholders(String url, List<String> placeholders, String width) {
        if (placeholders != null) {
            for (String dataType : placeholders) {
                if (!TextUtils.isEmpty(dataType)) {
                    url = url.replaceAll(dataType, width);
                }
            }
        }
        return url;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 8192);
            // The package must match exactly. Any lookup failure, including an unknown package,
            // gives false.
            return packageInfo != null ? packageName.equals(packageInfo.packageName) : false;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openInternalBrowser(Context context, String url) {
        try {
            if (context == null || url == null) {
                return;
            }
            // If this activity class is not bundled, ClassNotFoundException is logged and nothing
            // opens.
            Class.forName("com.mbridge.msdk.activity.MBCommonActivity");
            Class<?> cls = Class.forName("com.mbridge.msdk.activity.MBCommonActivity");
            Intent intent = new Intent(context, cls);
            intent.putExtra("url", url);
            if (!(context instanceof ContextThemeWrapper)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a context that is not a
                // ContextThemeWrapper needs to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Logger2.logError("CommonClickUtil", e.getMessage());
        } catch (Throwable e2) {
            Logger2.logError("CommonClickUtil", e2.getMessage());
        }
    }

    /** True where an installed app answers the deep link. */
    public static boolean isDeepLinkAvailable(Context context, String deepLink) {
        if (context == null || TextUtils.isEmpty(deepLink)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // A null context makes isPackageInstalled return false, so this returns without
            // launching.
            if (TextUtils.isEmpty(packageName) || !isPackageInstalled(context, packageName)) {
                return;
            }
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(launchIntent, 0);
                if (activities.size() > 0) {
                    // Only the first resolved activity is launched, through an explicit component.
                    ResolveInfo resolveInfo = activities.iterator().next();
                    if (resolveInfo != null) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean openUrl(Context context, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri parse = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.setData(parse);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // True means only that startActivity did not throw. A missing handler or null context
            // gives false.
            return true;
        } catch (Throwable e) {
            Logger2.logException("CommonClickUtil", e.getMessage(), e);
            return false;
        }
    }
}
