/*
 * A DataHolder.Builder over the given column names, built with both of the superclass's other
 * constructor arguments set to null.
 */
package app.play.services.compat.common.data;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.Builder {

    public DataHolderBuilder(String[] columns, String name) {
        super(columns, null, null);
    }
}
