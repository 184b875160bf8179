package app.assetpack.internal;

import android.content.Context;

/** Supplies the application context held by the component's TestingDirReader. */
public final class ContextSupplier implements ContextProvider {
    public final TestingDirReader reader;

    public ContextSupplier(TestingDirReader reader) {
        this.reader = reader;
    }

    public static Context getContext(TestingDirReader reader) {
        Context context = reader.getContext();
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    @Override
    public Context get() {
        return getContext(reader);
    }
}
