/*
 * Keeps the signed-in user's state: an app token and a DES-encrypted user id in preferences, and a
 * user record in the database keyed by the decrypted id. Because getUserInfo looks up by
 * getOpenId, setUserId decides which record saveUserInfo merges into. logout wipes preferences,
 * both tables and the Facebook session.
 */
package app.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.lidroid.xutils.util.LogUtils;
import com.taldabex.oruitkey.TaldabexDES;
import com.sky.sea.net.response.MessageListResponse;
import com.sky.sea.usermanager.UserInfo;

import java.lang.reflect.Field;

import app.database.DatabaseHelper;
import app.util.prefs.PrefsHelper;

public class UserPrefs {
    /**
     * app token
     */
    public static String getAppToken() {
        return PrefsHelper.getString("userAppToken", "");
    }

    public static void setAppToken(String appToken) {
        // A null token is ignored, so the previous one stays; an empty string still overwrites it.
        if (appToken == null) return;
        PrefsHelper.putString("userAppToken", appToken);
    }

    public static void clearUserId() {
        // Resets both the plain and the encrypted id, so getOpenId then returns an empty string.
        PrefsHelper.putInt("UserID", 0);
        PrefsHelper.putString("useropenid", "");
    }

    /**
     * Copies every non-empty field of source into target, except UserId.
     */
    public static void copyFields(UserInfo target, UserInfo source) {
        try {
            Class<?> sourceClass = source.getClass();
            Class<?> targetClass = target.getClass();
            // Only fields declared on the source's own class are walked; each must also be
            // declared under the same name on the target's class, or getDeclaredField throws.
            Field[] declaredFields = sourceClass.getDeclaredFields();
            for (Field field : declaredFields) {
                String name = field.getName();
                Field sourceField = sourceClass.getDeclaredField(name);
                sourceField.setAccessible(true);
                Object value = sourceField.get(source);
                // Empty values never overwrite the target, and UserId is kept so a merge cannot
                // change which record it is; an int field holding 0 reads as "0", so it is copied.
                if (!isEmpty(value) && !name.equals("UserId")) {
                    Field targetField = targetClass.getDeclaredField(name);
                    targetField.setAccessible(true);
                    targetField.set(target, value);
                }
            }
        } catch (Exception e) {
            // copying stops silently at the first field that fails
        }
    }

    public static UserInfo getUserInfo(Context context) {
        // The record is keyed by the decrypted id from getOpenId, so it follows whichever id
        // setUserId stored last.
        Object o = DatabaseHelper.findById(context, UserInfo.class, getOpenId());
        if (o != null) {
            return (UserInfo) o;
        }
        LogUtils.i("userinfo is null");
        return null;
    }

    /**
     * Decrypted user id, or "" when none is stored.
     */
    public static String getOpenId() {
        String encrypted = PrefsHelper.getString("useropenid", "");
        try {
            if (TextUtils.isEmpty(encrypted)) {
                return "";
            }
            String openId = TaldabexDES.decryptDES(encrypted, "YOUR_KEY");
            // A decrypted value of "0" or the text "null" counts as no user, the same as a missing
            // or undecryptable value.
            if (openId != null && !openId.equals("0") && !openId.equals("null")) {
                return openId;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setUserId(String userId) {
        if (userId == null) {
            return;
        }
        try {
            // Encrypted with the same key getOpenId decrypts with; if encryption throws, the old
            // encrypted id stays while UserID below is still overwritten.
            PrefsHelper.putString("useropenid", TaldabexDES.encryptDES("" + userId, "YOUR_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsHelper.putString("UserID", userId);
    }

    public static void logout(Context context) {
        // Resets cached profile fields and flags to their signed-out values; Toggle goes back to 1
        // and isOpen to true rather than being cleared.
        clearUserId();
        PrefsHelper.putString("everyday_read_record", "");
        PrefsHelper.putInt("Toggle", 1);
        PrefsHelper.putString("userphone", "");
        PrefsHelper.putBoolean("isOpen", true);
        PrefsHelper.putString("close", "");
        // Removes every stored user record and message list, not only the current user's.
        DatabaseHelper.deleteAll(context, UserInfo.class);
        DatabaseHelper.deleteAll(context, MessageListResponse.class);
        PrefsHelper.putString("mingshi", "");
        PrefsHelper.putString("qq", "");
        PrefsHelper.putString("wechat", "");
        PrefsHelper.putString("lv", "");
        PrefsHelper.putString("lvname", "");
        PrefsHelper.putString("lvicon", "");
        PrefsHelper.putString("NickName", "");
        PrefsHelper.putString("GGC", "");
        PrefsHelper.putString("phone_number", "");
        PrefsHelper.putInt("MyApprenticeNum", 0);
        PrefsHelper.putBoolean("OPENWALLET", false);
        PrefsHelper.putLong("WALLETCOUNT_Long", 0L);
        PrefsHelper.putString("country", "");
        PrefsHelper.putString("userAppToken", "");
        LoginManager.getInstance().logOut();
    }

    public static boolean isEmpty(Object o) {
        // Treats null, the empty string and any object whose toString is empty as empty; false or
        // 0 are not empty because their text is not.
        return o == null || "".equals(o) || TextUtils.isEmpty(o.toString());
    }

    /**
     * Merges info into the stored user info, or stores it when none exists yet.
     */
    public static void saveUserInfo(Context context, UserInfo info) {
        if (info == null) {
            return;
        }
        UserInfo saved = getUserInfo(context);
        if (saved != null) {
            copyFields(saved, info);
            DatabaseHelper.save(context, saved);
        } else {
            // No stored record yet, so info is saved as it is, including its UserId.
            DatabaseHelper.save(context, info);
        }
    }

    /*
     * Other names the app calls these by.
     */

    /** Same as logout: clears the stored user. */
    public static void resetUserData(Context context) {
        logout(context);
    }

    public static void setOpenId(String openId) {
        setUserId(openId);
    }

    public static String getUserId() {
        return getOpenId();
    }

    public static String getToken() {
        return getAppToken();
    }

    public static String getUserToken() {
        return getAppToken();
    }

    public static void setUserAppToken(String appToken) {
        setAppToken(appToken);
    }
}
