package app.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The SDK's own user id: made once per install and kept in preferences. */
public final class ClientInfo {

    public static synchronized String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sdk_client_info", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
