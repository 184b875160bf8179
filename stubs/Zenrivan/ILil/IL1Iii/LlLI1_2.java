// Stand-in for the AdColony SDK (com.adcolony.sdk), whose interstitial API this app calls under the renamed package Zenrivan.ILil.IL1Iii; no registry serves it: only what this app calls.
package Zenrivan.ILil.IL1Iii;

/** The zone that could not fill a request. */
public class LlLI1_2 {
    private final String zoneId;

    public LlLI1_2(String zoneId) {
        this.zoneId = zoneId;
    }
}
