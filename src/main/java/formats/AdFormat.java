/*
 * Ad formats whose string form is their short code, such as ofw for OFFER_WALL.
 */
package formats;

public enum AdFormat {

    OFFER_WALL("ofw"),
    UNKNOWN("unknown");

    public final String code;

    AdFormat(String value) {
        this.code = value;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
