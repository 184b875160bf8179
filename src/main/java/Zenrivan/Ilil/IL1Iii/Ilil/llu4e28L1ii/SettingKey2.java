/*
 * Names typed entries of the ad SDK's shared preferences. SharedPreferencesManager reads an entry
 * only when the stored value is an instance of the key's type, and otherwise returns the caller's
 * default.
 */
package Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii;

/** A value the ad SDK keeps in its shared preferences: the preference name and the value's type. */
public class SettingKey2<T> {

    public static final SettingKey2<Boolean> AGE_RESTRICTED_USER = new SettingKey2<>("ad_sdk.compliance.is_age_restricted_user", Boolean.class);
    public static final SettingKey2<Boolean> HAS_USER_CONSENT = new SettingKey2<>("ad_sdk.compliance.has_user_consent", Boolean.class);
    public static final SettingKey2<Boolean> DO_NOT_SELL = new SettingKey2<>("ad_sdk.compliance.is_do_not_sell", Boolean.class);
    public static final SettingKey2<String> COUNTS = new SettingKey2<>("ad_sdk.stats", String.class);
    public static final SettingKey2<String> URL_COUNTS = new SettingKey2<>("ad_sdk.url_counts", String.class);
    public static final SettingKey2<String> DEBUG_USER_ID = new SettingKey2<>("ad_sdk.mediation.debug_user_id", String.class);
    public static final SettingKey2<Boolean> TEST_MODE_ENABLED = new SettingKey2<>("ad_sdk.mediation.test_mode_enabled", Boolean.class);

    private final String name;
    /**
     * Checked with isInstance on read, so a Boolean key whose entry holds a String, for instance,
     * yields the caller's default instead of a cast error.
     */
    private final Class<T> type;

    public SettingKey2(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SettingKey2{name='" + name + "', type=" + type.getSimpleName() + "}";
    }
}
