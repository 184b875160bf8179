/*
 * Lazily produces objects from a delegate Supplier, where a fixed kind code decides what get()
 * returns. Instances from create or the constructor wrap the delegate's Context in a
 * ConnectionReleaseTask, and getInstance separately yields a FlagProvider supplier.
 */
package app.assets.context;

import android.content.Context;

import app.oblanex.protocol.Preconditions2;
import app.oblanex.protocol.Supplier;
import app.assetpack.flags.FlagProvider;
import splitinstall.session.ConnectionReleaseTask;

public final class ContextModuleFactory implements Supplier<Object> {
    public final int kind;
    public final Supplier delegate;

    public ContextModuleFactory(Supplier<Context> delegate, short[] unused) {
        this.kind = 3;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // kind is always 3 when built through the constructor above
        int mode = kind;
        if (mode != 0) {
            if (mode == 1) {
                ((ContextProvider) delegate).fetchContext();
                throw null;
            }
            if (mode == 2) {
                ((ContextProvider) delegate).fetchContext();
                throw null;
            }
            // Each call builds a new task and asks the delegate for the Context again.
            return new ConnectionReleaseTask(((Context) delegate.get()));
        }
        // With kind 0, the delegate must yield an AssetModule, and checkNotNull is applied before
        // it is returned.
        AssetModule module = (AssetModule) delegate.get();
        Preconditions2.checkNotNull(module);
        return module;
    }

    public static ContextModuleFactory create(Supplier<Context> delegate) {
        return new ContextModuleFactory(delegate, null);
    }

    /** The asset-pack flags: after a merge only the merged pack's older versions are cleared. */
    public static Supplier<FlagProvider> getInstance() {
        // Each get() creates a fresh FlagProvider.
        return () -> new FlagProvider(true);
    }
}
