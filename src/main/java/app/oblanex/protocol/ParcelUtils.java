/*
 * Helpers that write and read binders and parcelables on a Parcel, placing an int flag before each
 * parcelable value.
 */
package app.oblanex.protocol;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {

    /**
     * The value must also be an IBinder, or the cast throws.
     */
    public static void writeBinder(Parcel dest, IInterface value) {
        dest.writeStrongBinder((IBinder) value);
    }

    // A leading zero marks an absent value
    public static <T extends Parcelable> T readParcelable(Parcel source, Parcelable.Creator<T> creator) {
        if (source.readInt() == 0) {
            return null;
        } else {
            return creator.createFromParcel(source);
        }
    }

    /**
     * Always writes the present flag, so value must be non-null.
     */
    public static void writeParcelable(Parcel dest, Parcelable value) {
        dest.writeInt(1);
        value.writeToParcel(dest, 0);
    }

    static {
        ParcelUtils.class.getClassLoader();
    }
}
