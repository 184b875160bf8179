/*
 * Derives a device identifier by joining the Android ID, the build serial and a UUID built from
 * build properties with "|" separators, hashing the text with SHA-1 and hex-encoding the digest. A
 * piece that comes back null or empty is left out. If nothing remains, or hashing yields no bytes,
 * a fresh random UUID without dashes is returned instead, so that fallback differs on each call.
 */
package sdk.base.common.util.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceId {
    /**
     * 生成设备唯一innerId
     */
    public static String generateDeviceId(Context context) {
        String androidId = "";
        String serial = "";
        StringBuilder sb = new StringBuilder();

        androidId = getAndroidId(context);
        serial = getSerial();

        String uuId = getBuildId();

        uuId = uuId.replace("-", "");

        if (androidId != null && androidId.length() > 0) {
            sb.append(androidId).append("|");
        }

        if (serial != null && serial.length() > 0) {
            sb.append(serial).append("|");
        }
        if (uuId != null && uuId.length() > 0) {
            sb.append(uuId);
        }
        if (sb.length() > 0)

        {
            try {
                byte[] sha = sha1(sb.toString());
                String hexStr = toHex(sha);
                // sha1 returns an empty array on failure, which toHex turns into an empty string,
                // so this check sends that case to the random fallback.
                if (hexStr != null && hexStr.length() > 0) {
                    return hexStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 转16进制字符串
     */
    public static String toHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF reads the byte as 0 to 255, so -1 gives "ff" rather than a
            // sign-extended value; a single digit such as "a" for 10 is padded to "0a", keeping
            // two characters per byte, 40 for a SHA-1 digest.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 获取 AndroidId
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * sha1加密
     */
    public static byte[] sha1(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(data.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    public static String getBuildId() {
        try {
            // Each appended digit is one property's length modulo 10, e.g. a 12-character BOARD
            // adds "2"; the two int hash codes are widened to longs and become the UUID's high and
            // low halves.
            String m_szDevIDShort = "3883756" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;

            String szAndroidId = Build.SERIAL;

            UUID uuid = new UUID(m_szDevIDShort.hashCode(), szAndroidId.hashCode());

            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 获取 Serial
     */
    public static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
