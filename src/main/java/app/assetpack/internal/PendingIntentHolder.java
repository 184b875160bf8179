package app.assetpack.internal;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

/**
 * Has no state, so null or any intent may be passed.
 */
public final class PendingIntentHolder {

    // Does nothing with the given intent.
    public final void setIntent(@Nullable PendingIntent someIntent) {}
}
