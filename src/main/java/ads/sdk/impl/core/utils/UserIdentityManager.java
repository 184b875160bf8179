/*
 * Holds the identifiers that persist across app sessions: an identifier and a random token, each
 * loaded from or written to preference storage, plus an optional user id whose persistence depends
 * on a setting. The constructor assigns the identifier and token first and then restores the user
 * id through setUserId. That call publishes a user_info event carrying the token, so the token
 * must already be assigned at that point.
 */
package ads.sdk.impl.core.utils;

import renbezo.mediation.core.runtime.SdkContext;
import ads.sdk.impl.core.settings.PrefKey;
import ads.sdk.impl.core.settings.PrefStore;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.StringUtils;

import java.util.Locale;
import java.util.UUID;

public final class UserIdentityManager {
    public final SdkContext sdk;
    public final String identifier;
    public final String randomToken;
    @Nullable
    public String userId;

    public UserIdentityManager(final SdkContext sdk) {
        this.sdk = sdk;

        final String savedId = PrefStore.get(PrefKey.SAVED_IDENTIFIER, null, sdk.getContext());

        // A previously saved identifier is only a fallback; a value already stored under the
        // identifier key takes precedence.
        identifier = loadOrCreateId(PrefKey.IDENTIFIER, savedId);
        String token = sdk.getSetting(SettingKey.RANDOM_TOKEN);
        randomToken = loadOrCreateId(PrefKey.RANDOM_TOKEN, token);

        setUserId(loadPreviousIdentifier());
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public String getRandomToken() {
        return randomToken;
    }

    // Returns the stored random seed, creating and storing one between 1 and 100 when none exists
    public static String getOrCreateRandomSeed(final SdkContext sdkContext) {
        final String fallbackIds = sdkContext.getPref(PrefKey.RANDOM_SEED);
        String randomId = fallbackIds;

        // Nothing stored yet, so generate a new one
        if (TextUtils.isEmpty(fallbackIds)) {
            // Math.random() lies in [0, 1), so this sum lies in [1, 101); for example 0.425 gives
            // 43.5, which is truncated to 43.
            final double randomNumber = Math.random() * 100.0d + 1;
            final int randomInt = (int) randomNumber;

            randomId = String.valueOf(randomInt);

            sdkContext.putPref(PrefKey.RANDOM_SEED, randomId);
        }

        return randomId;
    }

    /**
     * The stored value is returned when it is a valid string. Otherwise the fallback is used, or a
     * new lowercase random UUID when the fallback is not valid either, and the result is stored so
     * that later calls read the same value.
     */
    public final String loadOrCreateId(final PrefKey<String> key, String fallbackId) {
        String result = PrefStore.get(key, null, sdk.getContext());
        if (StringUtils.isValidString(result)) return result;
        if (!StringUtils.isValidString(fallbackId)) fallbackId = UUID.randomUUID().toString().toLowerCase(Locale.US);
        PrefStore.put(key, fallbackId, sdk.getContext());
        return fallbackId;
    }


    public final String loadPreviousIdentifier() {
        // Without the persistence setting, any stored user id is cleared first
        if (!sdk.getSetting(SettingKey.PERSIST_USER_ID).booleanValue()) {
            sdk.removePref(PrefKey.USER_ID);
        }
        final String identifier = sdk.getPref(PrefKey.USER_ID);

        if (StringUtils.isValidString(identifier)) {
            sdk.getLogger().logInfoWithSink("AppLovinSdk", "Using identifier (" + identifier + ") from previous session");
            return identifier;
        }

        return null;
    }

    public void setUserId(@Nullable final String userIdentifier) {
        if (sdk.getSetting(SettingKey.PERSIST_USER_ID).booleanValue()) {
            // Without the persistence setting the id lives only in memory, and
            // loadPreviousIdentifier clears the stored key on the next construction.
            sdk.putPref(PrefKey.USER_ID, userIdentifier);
        }

        userId = userIdentifier;

        Bundle userInfo = new Bundle();
        // A null id is sent as an empty string, so listeners get a string under both keys.
        userInfo.putString("user_id", StringUtils.emptyIfNull(userIdentifier));
        userInfo.putString("applovin_random_token", getRandomToken());
        sdk.getEventPublisher().publish(userInfo, "user_info");
    }

    public String getIdentifier() {
        return identifier;
    }
}
