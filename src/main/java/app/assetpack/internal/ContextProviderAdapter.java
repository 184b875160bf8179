/*
 * Supplier that gets the Context from the wrapped supplier and returns what
 * TestingDirReader.readLocalTestingDir reads for it.
 */
package app.assetpack.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import app.oblanex.protocol.Supplier;

public final class ContextProviderAdapter implements Supplier {

    public final Supplier<Context> contextProvider;

    public ContextProviderAdapter(Supplier<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Nullable
    @Override
    public final Object get() {
        // The cast requires the wrapped supplier to be a ContextSupplier; any other type throws
        // ClassCastException.
        Context context = ((ContextSupplier) contextProvider).get();
        return TestingDirReader.readLocalTestingDir(context);
    }
}
