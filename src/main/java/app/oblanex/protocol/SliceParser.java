package app.oblanex.protocol;

import android.os.IInterface;

/** Binder callback handed to the session service for the slices of a session. */
public interface SliceParser extends IInterface {
}
