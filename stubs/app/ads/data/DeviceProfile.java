// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** Per-request banner options; the stand-in has none to set. */
public class DeviceProfile {
}
