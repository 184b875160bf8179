/*
 * Turns a JSON reply string into an ApiResponse holding code, msg, data and a count. parse also
 * acts on certain codes before returning: for 9999 and 8888 it may open a returned url, then
 * resets stored user data and posts a login-update event; for 9998 it opens the upgrade screen
 * with the second |-separated part of msg. parseWithoutHandling builds the same object with no
 * side effects. Both return null on empty input or on any exception while parsing.
 */
package app.net.api;

import android.text.TextUtils;

import com.sky.sea.MainApplication;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.setting.SystemUpgradeActivity;

import org.json.JSONObject;

import app.messages.MessageCode;
import app.user.model.UserPrefs;
import org.greenrobot.eventbus.EventBus;
import app.util.prefs.Logger2;

public class ApiResponse {
    public int code;
    public String message = "失败";
    public String data;
    public int total;

    public ApiResponse(int code, String message, String data, int total, String ruit) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public static ApiResponse parse(String json) {
        Logger2.debug("onSuccess return:" + json);

        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            // optInt yields 0 when code is missing or not numeric, so such replies skip both
            // branches and go straight to the plain return.
            int code = obj.optInt("code");
            if (code == 9999 || code == 8888) {
                // 已有 openId 时打开返回的 url，然后清除登录数据
                if (UserPrefs.getOpenId() != null && !TextUtils.isEmpty(UserPrefs.getOpenId())) {
                    String url = obj.optString("url");
                    if (url != null && !TextUtils.isEmpty(url)) {
                        MainApplication.getInstance().startActivity(TaskContreActivity.getIntent(url, MainApplication.getInstance()));
                    }
                }
                // The reset and the event happen for both codes even when there is no openId or no
                // url.
                UserPrefs.resetUserData(MainApplication.getInstance());
                EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
            } else if (code == 9998) {
                // msg 以 | 分隔，第二段交给升级页面
                String msg = obj.optString("msg");
                if (msg != null) {
                    // Example: msg "a|b|c" splits into three parts and "b" is passed on; a msg
                    // with no | gives one part and nothing is opened.
                    String[] result = msg.split("\\|");
                    if (result.length > 1) {
                        MainApplication.getInstance().startActivity(SystemUpgradeActivity.getIntent(MainApplication.getInstance(), result[1], obj.optString("data")));
                    }

                }

            }
            // The count is read from the key "totle", and a missing key gives 0.
            return new ApiResponse(obj.optInt("code"), obj.optString("msg"), obj.optString("data"), obj.optInt("totle"), obj.optString("ruit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ApiResponse parseWithoutHandling(String json, boolean handleErrorCode) {
        Logger2.debug("onSuccess return:" + json);

        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            return new ApiResponse(obj.optInt("code"), obj.optString("msg"), obj.optString("data"), obj.optInt("totle"), obj.optString("ruit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse [code=" + code + ", msg=" + message + ", data=" + data + ", total=" + total + "]";
    }
}
