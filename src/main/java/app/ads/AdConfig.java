/*
 * Holds global, mutable static settings for ads: feature flags, a request timeout of 8000, and a
 * placement id with its lookup key.
 */
package app.ads;

public class AdConfig extends BaseConfig {

	public static boolean enableLogging = true;

	public static boolean enableTest = false;

	public static boolean enableCache = false;

	public static boolean enablePreload = false;

	public static boolean enableReward = false;

	public static int requestTimeout = 8000;

	public static String placementIdKey = "placement_id";
	public static String placementId = "";

	public static boolean enableAutoLoad = true;
}
