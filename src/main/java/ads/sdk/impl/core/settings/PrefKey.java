/*
 * Lists the String-typed preference entries about the user and this install. As SettingKey2
 * subtypes they can be passed to SharedPreferencesManager, which returns the caller's default when
 * an entry holds a non-String value.
 */
package ads.sdk.impl.core.settings;

import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;

/** A value the ad SDK keeps in its preferences about the user and this install. */
public class PrefKey<T> extends SettingKey2<T> {

    public static final PrefKey<String> SAVED_IDENTIFIER = new PrefKey<>("com.applovin.sdk.user_id", String.class);
    public static final PrefKey<String> IDENTIFIER = new PrefKey<>("com.applovin.sdk.identifier", String.class);
    public static final PrefKey<String> RANDOM_TOKEN = new PrefKey<>("com.applovin.sdk.random_token", String.class);
    public static final PrefKey<String> COMPASS_RANDOM_TOKEN = new PrefKey<>("com.applovin.sdk.compass_random_token", String.class);
    public static final PrefKey<String> RANDOM_SEED = new PrefKey<>("com.applovin.sdk.random_seed", String.class);
    /**
     * A separate entry from SAVED_IDENTIFIER; the two names are stored and read independently.
     */
    public static final PrefKey<String> USER_ID = new PrefKey<>("com.applovin.sdk.persisted_user_id", String.class);

    public PrefKey(String name, Class<T> type) {
        super(name, type);
    }
}
