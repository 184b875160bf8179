package app.util;

import android.content.Context;

import app.util.prefs.PrefsHelper;

/**
 * InviteCodeHelper
 * <p>
 * 用于获取本地保存的邀请码
 */
public class InviteCodeHelper {

    /**
     * 获取本地保存的邀请码
     *
     * @param context 上下文对象（未使用）
     * @return 邀请码字符串，不存在时返回空字符串
     */
    public static String getInviteCode(Context context) {
        // The null check ensures callers always get a non-null string; context is unused.
        String inviteCode = PrefsHelper.getString("invite_code", "");
        return inviteCode == null ? "" : inviteCode;
    }
}
