/*
 * Static helpers that query the device and the platform: a local IP address, the CPU serial from
 * /proc/cpuinfo, the phone's device ID, and package lookups through PackageManager. Each method
 * stands alone and shares no state, and each turns failures into a fixed fallback value rather
 * than throwing.
 */
package sdk.base.common.util.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lidroid.xutils.util.LogUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class SystemInfo {

    static {
        System.nanoTime();
    }

    /**
     * Returns the first address that is neither loopback nor link-local, in enumeration order,
     * which can be IPv4 or IPv6; null when there is none or listing the interfaces fails.
     */
    public static String getLocalIpAddress() {

        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return null;
    }

    /**********************************************************************
     * 函数描述：获取CPU序列号</br>
     * 输入参数：无</br>
     * 输出参数：CPU序列号</br>
     * 返回值：String 失败返回"xx:xx:xx:xx:xx:aa"</br>
     ***********************************************************************/
    public static String getCpuSerial() {
        String[] str = null;
        String result = "";
        FileReader fr=null;
        BufferedReader br=null;
        try {
            //读取CPU信息
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            // The first line starting with "Serial" is used. Limit 2 keeps any later colons inside the value, e.g.
            // "Serial\t\t: 0000000012345678" gives "0000000012345678".
            while ((result = br.readLine()) != null && !result.startsWith("Serial")) {
            }
            // Null here means the file ended without any line starting with "Serial".
            if (result == null) {
                return "xx:xx:xx:xx:xx:aa";
            }
            str = result.split(":\\s+", 2);
            int lengh = str.length;
            for (int i = 0; i < lengh; i++) {
            }
            // A Serial line with no colon followed by whitespace splits into one part and gets the
            // fallback string.
            result = lengh > 1 ? str[1] : "xx:xx:xx:xx:xx:aa";

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "xx:xx:xx:xx:xx:aa";
        } catch (IOException e) {
            e.printStackTrace();
            return "xx:xx:xx:xx:xx:aa";
        }finally {
            // This also runs after the returns in the catch blocks, so both readers are closed on
            // every path.
            if(fr!=null)
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            if(br!=null)
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

    /**
     * get imei
     */
    public static String getImei(Context context) {
        // Returns "" when READ_PHONE_STATE is not granted or the platform still refuses the read
        // with a SecurityException.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }

    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, without asking PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and leaves pi null, so the method returns false.
            LogUtils.e("The package of " + packageName + " Not Found");
        }
        return pi != null;
    }

    /**
     * Looks up the running app's own package through PackageManager; if the lookup throws, "0" is
     * returned.
     */
    public static String getPackageName(Context context) {
        // 获取包名
        PackageManager pm = context.getPackageManager();
        String appVersionName = "0";
        try {
            appVersionName = pm.getPackageInfo(
                    context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }
}
