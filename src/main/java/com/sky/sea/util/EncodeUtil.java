package com.sky.sea.util;

import android.content.Context;

import com.taldabex.oruitkey.TaldabexMD5;

/**
 * Signing key of a request: the MD5 of the parameters' MD5 joined with the user's secret (the app
 * token, or the app key when there is none). Returns "error" when it cannot be made.
 */
public class EncodeUtil {

    public static String encode(Context context, String jsonStr, String md5str, String user) {
        try {
            return TaldabexMD5.getMD5UpperCaseStr(md5str + user);
        } catch (RuntimeException e) {
            return "error";
        }
    }
}
