/*
 * Holds the debug user ID and test-mode flag, loading each from stored settings once and then
 * removing it from storage. A later construction therefore sees them only if saveDebugUserId or
 * enableTestMode stored them again. Test mode can also be switched on by a winning ad's data
 * through updateTestMode.
 */
package ads.sdk.internal.debugger.model.testmode.settings;

import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebugSettings {
    public String debugUserId;

    public final SdkContext sdk;
    public boolean userIdValid;
    public boolean testMode;

    public DebugSettings(SdkContext sdk) {
        this.sdk = sdk;

        final SettingKey2<String> debugUserIdKey = SettingKey2.DEBUG_USER_ID;
        this.debugUserId = sdk.get(debugUserIdKey, null);
        sdk.remove(debugUserIdKey);

        // userIdValid is only ever set to true here; only setUserIdValid can clear it.
        if (StringUtils.isValidString(debugUserId)) {
            userIdValid = true;
        }

        final SettingKey2<Boolean> testModeKey = SettingKey2.TEST_MODE_ENABLED;
        this.testMode = ((boolean) sdk.get(testModeKey, false));
        sdk.remove(testModeKey);
    }

    public void setUserIdValid(boolean userIdValid) {
        this.userIdValid = userIdValid;
    }

    public void setDebugUserId(@Nullable String debugUserId) {
        this.debugUserId = debugUserId;
    }

    public void updateTestMode(JSONObject adObjectFromWinningAd) {
        // Check if we are enabled already
        if (testMode) {
            return;
        }

        // A missing test_mode_idfas key gives an empty array, which leaves only the emulator and
        // test-device checks able to enable test mode.
        final JSONArray testModeIdentifiers = JsonUtils.getJSONArray(adObjectFromWinningAd, "test_mode_idfas", new JSONArray());

        // Test mode if this device's advertising ID is in the list or either device check passes
        testMode = JsonUtils.containsCaseInsensitiveString(sdk.getDataCollector().getAdvertisingIdInfo().advertisingId, testModeIdentifiers)
                || sdk.getDataCollector().isEmulator()
                || sdk.getDataCollector().isTestDevice();
    }

    public void saveDebugUserId(String userId) {
        // Writes to storage only; getDebugUserId keeps returning the in-memory value.
        this.sdk.put(SettingKey2.DEBUG_USER_ID, userId);
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void enableTestMode() {
        // Persists the flag without changing testMode, so isTestMode reflects it only after a new
        // instance reads it.
        this.sdk.put(SettingKey2.TEST_MODE_ENABLED, true);
    }

    @Nullable
    public String getDebugUserId() {
        return debugUserId;
    }

    public boolean isUserIdValid() {
        return userIdValid;
    }
}
