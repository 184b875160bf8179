package app.sdk.firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseUser;

/**
 * Keeps the signed-in user and each user's token response in the app's private preferences, one
 * file per app (its persistence key), each value as its parcel in base64.
 */
public final class AuthPersistence {
    private static final String USER_KEY = "com.google.firebase.auth.FIREBASE_USER";
    private static final String TOKEN_KEY = "com.google.firebase.auth.GET_TOKEN_RESPONSE.%s";
    private final SharedPreferences prefs;

    public AuthPersistence(Context context, String persistenceKey) {
        this.prefs = context.getSharedPreferences("com.google.firebase.auth.api.Store." + persistenceKey, 0);
    }

    @Nullable
    public FirebaseUser loadCurrentUser() {
        return read(USER_KEY, FirebaseUser.class);
    }

    @Nullable
    public zzwv loadTokenResponse(FirebaseUser user) {
        return read(String.format(TOKEN_KEY, user.getUid()), zzwv.class);
    }

    public void saveCurrentUser(FirebaseUser user) {
        write(USER_KEY, user);
    }

    public void saveTokenResponse(FirebaseUser user, zzwv tokenResponse) {
        write(String.format(TOKEN_KEY, user.getUid()), tokenResponse);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    private void write(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            prefs.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
    }

    @Nullable
    private <T extends Parcelable> T read(String key, Class<T> type) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable value = parcel.readParcelable(type.getClassLoader());
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (RuntimeException e) {
            // A value that no longer reads back is dropped like a missing one.
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
