/*
 * Reads the telephony device id and subscriber id. When a value is unavailable or the lookup
 * throws, a random 16-byte id encoded in Base64 is returned instead.
 */
package app.util.security;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceIds {

    public static final String generateRandomId() {

        // Packs four big-endian ints into 16 bytes: seconds since the epoch, the low bits of
        // nanoTime, and two Random draws. Flag 2 is NO_WRAP, so the result is 24 Base64 characters
        // with no line break.
        int i = (int) (System.currentTimeMillis() / 1000);
        int j = (int) System.nanoTime();
        int k = (new Random()).nextInt();
        int l = (new Random()).nextInt();
        byte[] secondsBytes = DeviceProfile.toBytes(i);
        byte[] nanoBytes = DeviceProfile.toBytes(j);
        byte[] firstRandomBytes = DeviceProfile.toBytes(k);
        byte[] secondRandomBytes = DeviceProfile.toBytes(l);
        byte[] combined = new byte[16];
        System.arraycopy(secondsBytes, 0, combined, 0, secondsBytes.length);
        System.arraycopy(nanoBytes, 0, combined, secondsBytes.length, nanoBytes.length);
        System.arraycopy(firstRandomBytes, 0, combined, secondsBytes.length + nanoBytes.length, firstRandomBytes.length);
        System.arraycopy(secondRandomBytes, 0, combined, secondsBytes.length + nanoBytes.length + firstRandomBytes.length, secondRandomBytes.length);
        return android.util.Base64.encodeToString(combined, 2);
    }

    /**
     * Exceptions such as a missing permission are swallowed. The fallback id is not stored, so
     * each call without a real id returns a different value.
     */
    public static String getDeviceId(Context context) {
        String str = null;
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null)
                    str = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        if (DeviceInfo.isEmpty(str))
            str = generateRandomId();
        return str;
    }

    /**
     * Same fallback as getDeviceId, applied to the subscriber id.
     */
    public static String getSubscriberId(Context context) {
        String str = null;
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null)
                    str = tm.getSubscriberId();
            }
        } catch (Exception e) {

        }
        if (DeviceInfo.isEmpty(str)) {
            str = generateRandomId();
        }
        return str;
    }
}
