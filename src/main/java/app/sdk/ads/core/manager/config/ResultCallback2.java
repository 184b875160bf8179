/*
 * Reports an outcome: onSuccess gets a non-null JSON object, and onFailure gets nothing.
 */
package app.sdk.ads.core.manager.config;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ResultCallback2 {

    void onSuccess(@NonNull JSONObject result);

    void onFailure();
}
