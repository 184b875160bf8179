/*
 * Supplier wrapper around a ContextSource; get goes through fetchContext, which asks the source
 * for its context.
 */
package app.assets.context;

import android.content.Context;

import app.oblanex.protocol.Supplier;

public final class ContextProvider implements Supplier {
    public ContextSource source;

    public final Context fetchContext() {
        source.getContext();
        throw null;
    }

    @Override
    public final Object get() {
        fetchContext();
        throw null;
    }
}
