/*
 * Holds ten configuration strings, each produced by ConnectionReleaseTask.decode when the class is
 * first loaded. It also holds a shared map that the static block seeds with one entry.
 */
package app.urlhandler;

import app.sdk.ads.common.util.ConnectionReleaseTask;

import java.util.HashMap;

public final class ConfigKeys {
    public static String cfgValue1 = ConnectionReleaseTask.decode("");
    public static String cfgValue2 = ConnectionReleaseTask.decode("");
    public static String cfgValue3 = ConnectionReleaseTask.decode("");
    public static String cfgValue4 = ConnectionReleaseTask.decode("");
    public static String cfgValue5 = ConnectionReleaseTask.decode("");
    public static String cfgValue6 = ConnectionReleaseTask.decode("");
    public static String cfgValue7 = ConnectionReleaseTask.decode("");
    public static String cfgValue8 = ConnectionReleaseTask.decode("");
    public static String cfgValue9 = ConnectionReleaseTask.decode("");
    public static String cfgValue10 = ConnectionReleaseTask.decode("");
    public static HashMap<String, String> cfgMap = new HashMap<>();

    static {
        // Static initializers run in source order, so cfgValue9 is already decoded when it is used
        // as the key here.
        cfgMap.put(cfgValue9, "");
    }
}
