package app.lib.analytics.measurement.internal.support;

/**
 * A {@link StringValueResolver} that always returns null.
 */
public final class NullLookup implements StringValueResolver {

    /**
     * Constant for the null lookup.
     */
    public static final StringValueResolver INSTANCE = new NullLookup();

    /**
     * Both arguments are ignored, so callers must handle a null result for any name and key.
     */
    @Override
    public final String resolveValue(String lookupName, String key) {
        return null;
    }
}
