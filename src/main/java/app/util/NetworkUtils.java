/*
 * Two checks on the device's network setup: isVpnActive looks for tunnel-style network interfaces,
 * and isProxySet looks for a configured HTTP proxy.
 */
package app.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {
    public static boolean isVpnActive() {
        boolean isVpnActive = false;
        try {
            String interfaceName = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) interfaceName = networkInterface.getName();
                // A substring test on the name, so names such as "tun0" or "ppp0" match. Any
                // exception during the scan makes the method return false.
                if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                    isVpnActive = true;
                    break;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return isVpnActive;
    }

    // 检查是否设置了 HTTP 代理
    @SuppressWarnings("deprecation")
    public static boolean isProxySet(Context context) {
        boolean isHoneyComb = Build.VERSION.SDK_INT >= 14;
        String host;
        int port;
        if (isHoneyComb) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, while a non-numeric one makes parseInt throw
            // NumberFormatException to the caller.
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        // True only when a host is set and the port is not -1.
        return !(TextUtils.isEmpty(host) || port == -1);
    }
}
