// Stand-in for the AdColony SDK (com.adcolony.sdk), whose interstitial API this app calls under the renamed package Zenrivan.ILil.IL1Iii; no registry serves it: only what this app calls.
package Zenrivan.ILil.IL1Iii;

/** App options given when the SDK is configured (user id, ad type, test mode, rewards). */
public class iIu4e28LLL1 {
    String userId;
    String adType;
    boolean testMode;
    boolean rewardEnabled;

    /** Sets the user id. */
    public iIu4e28LLL1 llliI(String userId) {
        this.userId = userId;
        return this;
    }

    /** Sets the ad type. */
    public iIu4e28LLL1 Lil(String adType) {
        this.adType = adType;
        return this;
    }

    /** Turns test mode on or off. */
    public iIu4e28LLL1 LlLI1(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    /** Turns rewards on or off. */
    public iIu4e28LLL1 ll丨L1ii(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
        return this;
    }
}
