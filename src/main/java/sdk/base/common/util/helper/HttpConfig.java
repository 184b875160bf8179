/*
 * Holds one shared HttpUtils client; init gives it four request threads, a cookie store kept in
 * preferences for the given context, and a 180000 ms (three-minute) timeout.
 */
package sdk.base.common.util.helper;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

public class HttpConfig {

    public static PreferencesCookieStore cookieStore;

    public static HttpUtils httpUtils = new HttpUtils();

    /**
     * 初始化http
     */
    public static void init(Context context){
        httpUtils.configRequestThreadPoolSize(4);
        HttpConfig.cookieStore = new PreferencesCookieStore(context);
        httpUtils.configCookieStore(HttpConfig.cookieStore);
        httpUtils.configTimeout(3*60*1000);
    }
}
