package app.assetpack.internal;

import android.content.Context;

import app.oblanex.protocol.Supplier;

/** The supplier of the application context that the wiring factories read their Context from. */
public interface ContextProvider extends Supplier<Context> {
    @Override
    Context get();
}
