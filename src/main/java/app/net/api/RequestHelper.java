/*
 * Builds JSON request bodies and posts them through HttpRequestClient. sendEncryptedRequest and
 * sendAdEvent run a CommonRequest through buildParams, and sendUserRecord runs a BaseRequest
 * through buildUserRecordParams. Each builder stamps Key with an encoded value derived from the
 * request's MD5, then DES-encrypts the whole JSON. sendRequest instead posts plain serialized JSON
 * to a path the caller gives. The builders read login state from UserPrefs, and some states clear
 * user data and post MESSAGELOGINUPDATE on EventBus. An exception thrown before posting only
 * prints a stack trace and never reaches the callback.
 */
package app.net.api;

import core.json.factory.JsonSerializerFactory;
import app.messages.MessageCode;
import core.app.common.config.ApiConfig;
import app.user.model.UserPrefs;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.taldabex.oruitkey.TaldabexDES;
import com.taldabex.oruitkey.TaldabexMD5;
import com.sky.sea.MainApplication;
import com.sky.sea.util.EncodeUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import app.util.prefs.Logger2;
import sdk.base.common.util.helper.HttpRequestClient;

public class RequestHelper {
    /**
     * 发送网络请求内容
     */
    public static void sendEncryptedRequest(CommonRequest request, RequestCallBack<String> callback) {
        try {
            String jsonStr = buildParams(request);//参数 用来加密
            // baseHost 为空时使用默认网关地址
            String url = ApiConfig.baseHost;
            // A null or empty baseHost falls back to the fixed gateway URL alone. Otherwise the
            // URL is baseHost followed by apiPath, so host "h" and path "/p" give "h/p".
            if (url == null || url.isEmpty()) {
                url = "https://gateway.apphost.example/app-http/api";
            } else {
                url = ApiConfig.baseHost + ApiConfig.apiPath;
            }
            // The last argument is true on the encrypted sends and false in sendRequest.
            HttpRequestClient.postJson(url, jsonStr, callback, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对参数的MD5值加密；编码失败时清除登录数据并发送登录更新消息
     *
     * @param context 上下文
     * @param jsonStr json参数
     * @param md5str  json参数的MD5值
     * @param user    编码所用的密钥
     */
    public static String encryptParams(Context context, String jsonStr, String md5str, String user) {
        // EncodeUtil reports failure with the literal string "error". In that case user data is
        // reset, the login update is posted, and "error" itself is returned to the caller.
        String data = EncodeUtil.encode(context, jsonStr, md5str, user);
        if (data.equals("error")) {
            UserPrefs.resetUserData(MainApplication.getInstance());
            EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
            return data;
        }
        try {
            // On success the encoded data goes through DES together with the MD5 string. If that
            // throws, the method falls through and returns null.
            String params = TaldabexDES.encryptDES(md5str, data);//参数 返回加密
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 专门用于发送用户行为记录的请求
     * 
     * @param request 基础请求
     * @param callback 回调
     */
    public static void sendUserRecord(BaseRequest request, RequestCallBack<String> callback) {
        try {
            String jsonStr = buildUserRecordParams(request);
            // A null or empty baseHost is replaced by the fixed host, and the user-record path is
            // appended in both cases.
            String url = (TextUtils.isEmpty(ApiConfig.baseHost) ? "https://gateway.apphost.example" : ApiConfig.baseHost) + "/WebInterface-http" + "/userRecord/api";
            HttpRequestClient.postJson(url, jsonStr, callback, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(String path, CommonRequest request, RequestCallBack<String> callback) {
        try {

            // Plain serialization: Key keeps whatever the caller set and nothing is encrypted.
            JsonSerializerFactory factory = new JsonSerializerFactory();
            factory.configure();
            String jsonStr = factory.getSerializer().toJson(request);

            HttpRequestClient.postJson(path, jsonStr, callback, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 发送广告事件请求
     * 使用和 sendEncryptedRequest 相同的加密安全链
     * 
     * @param request 广告事件请求
     * @param callback 回调
     */
    public static void sendAdEvent(CommonRequest request, RequestCallBack<String> callback) {
        try {
            String jsonStr = buildParams(request); // 和 sendEncryptedRequest 完全相同的加密处理
            // Same payload as sendEncryptedRequest, but posted to adEventUrl as it stands.
            String url = ApiConfig.adEventUrl;
            HttpRequestClient.postJson(url, jsonStr, callback, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加密参数签名
     */
    public static String buildParams(CommonRequest request) throws Exception {
        // Each builder makes and configures its own factory before asking it for a serializer.
        JsonSerializerFactory factory = new JsonSerializerFactory();
        factory.configure();

        // Key is reset to "0" before serializing, so the MD5 below always covers a fixed Key value
        // rather than one left over from an earlier call.
        request.Key = "0";
        String jsonStr = factory.getSerializer().toJson(request);
        // Round-tripping through a Map lets the code test for a userid field without knowing the
        // concrete subclass.
        Map paramMap = factory.getSerializer().fromJson(jsonStr, Map.class);
        if (paramMap.containsKey("userid") && UserPrefs.getOpenId() != null
                && !TextUtils.isEmpty(UserPrefs.getOpenId())) {
            // 有 openId 但没有 token：清空 userid 并重置登录数据
            if ((UserPrefs.getAppToken() == null) || (TextUtils.isEmpty(UserPrefs.getAppToken()))) {
                // Blanking userid in the map and deserializing into request.getClass() builds a
                // new object of the same subtype. From here on, the MD5 and Key use that copy, and
                // the caller's object keeps Key "0".
                paramMap.put("userid", "");
                request = (CommonRequest) factory.getSerializer().fromJson(factory.getSerializer().toJson(paramMap), request.getClass());
                jsonStr = factory.getSerializer().toJson(request);
                UserPrefs.resetUserData(MainApplication.getInstance());
                EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
            }
            // The MD5 covers JSON with Key "0", and with userid empty when the branch above ran.
            String md5Str = TaldabexMD5.getMD5UpperCaseStr(jsonStr);
            // The token is read again after any reset. A non-empty token becomes the encoding key;
            // otherwise the fixed app key is used.
            if (UserPrefs.getAppToken() != null && !TextUtils.isEmpty(UserPrefs.getAppToken())) {
                request.Key = encryptParams(MainApplication.getInstance(), jsonStr, md5Str, UserPrefs.getAppToken());
            } else {
                request.Key = encryptParams(MainApplication.getInstance(), jsonStr, md5Str, "APP_KEY_PLACEHOLDER");
            }
        } else {
            // With no userid field or no openId, the fixed app key is used whatever the token
            // holds.
            String md5Str = TaldabexMD5.getMD5UpperCaseStr(jsonStr);
            request.Key = encryptParams(MainApplication.getInstance(), jsonStr, md5Str, "APP_KEY_PLACEHOLDER");
        }
        // Serializing again after Key is set gives the final JSON. It is logged at debug level,
        // then DES-encrypted with the fixed DES key to form the returned body.
        jsonStr = factory.getSerializer().toJson(request);
        Logger2.debug("params未加密>>" + jsonStr);
        return TaldabexDES.encryptDES(jsonStr, "DES_KEY_PLACEHOLDER");
    }

    /**
     * 专门用于用户行为记录的参数构建方法
     * 
     * @param request 基础请求
     * @return 构建好的参数字符串
     */
    public static String buildUserRecordParams(BaseRequest request) throws Exception {
        // Follows buildParams step for step, but serializes a BaseRequest, whose fields are Key,
        // method, Infversion and UID plus any subclass fields.
        JsonSerializerFactory factory = new JsonSerializerFactory();
        factory.configure();
        request.Key = "0";
        String jsonStr = factory.getSerializer().toJson(request);

        Map paramMap = factory.getSerializer().fromJson(jsonStr, Map.class);
        if (paramMap.containsKey("userid") && UserPrefs.getOpenId() != null
                && !TextUtils.isEmpty(UserPrefs.getOpenId())) {
            // 有 openId 但没有 token：清空 userid 并重置登录数据
            if ((UserPrefs.getAppToken() == null) || (TextUtils.isEmpty(UserPrefs.getAppToken()))) {
                paramMap.put("userid", "");
                // Same map round trip as buildParams, cast back to BaseRequest; the caller's
                // object keeps Key "0".
                request = (BaseRequest) factory.getSerializer().fromJson(factory.getSerializer().toJson(paramMap), request.getClass());
                jsonStr = factory.getSerializer().toJson(request);
                UserPrefs.resetUserData(MainApplication.getInstance());
                EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
            }
            String md5Str = TaldabexMD5.getMD5UpperCaseStr(jsonStr);
            if (UserPrefs.getAppToken() != null && !TextUtils.isEmpty(UserPrefs.getAppToken())) {
                request.Key = encryptParams(MainApplication.getInstance(), jsonStr, md5Str, UserPrefs.getAppToken());
            } else {
                request.Key = encryptParams(MainApplication.getInstance(), jsonStr, md5Str, "APP_KEY_PLACEHOLDER");
            }
        } else {
            String md5Str = TaldabexMD5.getMD5UpperCaseStr(jsonStr);
            request.Key = encryptParams(MainApplication.getInstance(), jsonStr, md5Str, "APP_KEY_PLACEHOLDER");
        }

        // The final JSON includes the encoded Key, and only this form is DES-encrypted and
        // returned.
        jsonStr = factory.getSerializer().toJson(request);
        Logger2.debug("params未加密>>" + jsonStr);
        return TaldabexDES.encryptDES(jsonStr, "DES_KEY_PLACEHOLDER");
    }
}
