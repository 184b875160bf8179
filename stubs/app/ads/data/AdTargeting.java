// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** User data that may target ads; the stand-in serves the same ad to everyone. */
public class AdTargeting {
    String education;
    String gender;

    public AdTargeting setEducation(String education) {
        this.education = education;
        return this;
    }

    public AdTargeting setGender(String gender) {
        this.gender = gender;
        return this;
    }
}
