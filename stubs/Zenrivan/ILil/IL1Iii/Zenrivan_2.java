// Stand-in for the AdColony SDK (com.adcolony.sdk), whose interstitial API this app calls under the renamed package Zenrivan.ILil.IL1Iii; no registry serves it: only what this app calls.
package Zenrivan.ILil.IL1Iii;

/** Events of an interstitial request; only the fill must be handled. */
public abstract class Zenrivan_2 {
    public abstract void onRequestFilled(ILL_2 ad);

    public void onRequestNotFilled(LlLI1_2 zone) {
    }

    public void onClosed(ILL_2 ad) {
    }

    public void onExpiring(ILL_2 ad) {
    }
}
