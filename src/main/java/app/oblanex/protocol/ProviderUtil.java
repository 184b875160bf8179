package app.oblanex.protocol;

/** Adapts suppliers: a plain view as a Supplier, or one that asks its source only once. */
public final class ProviderUtil {
    private ProviderUtil() {
    }

    /** Asks the source on the first get() only and returns that value afterwards. */
    public static <T> Supplier<T> lazy(final Supplier<T> source) {
        ProtocolChecks.checkNotNull(source, "source");
        return new Supplier<T>() {
            private boolean done;
            private T value;

            @Override
            public synchronized T get() {
                if (!done) {
                    value = source.get();
                    done = true;
                }
                return value;
            }
        };
    }

    /**
     * One shared value per wiring component: the factory behind source builds it on the first get()
     * only. The factories build one of several types, so the value's type is the caller's.
     */
    @SuppressWarnings("unchecked")
    public static <T> Supplier<T> memoize(Supplier<?> source) {
        return lazy((Supplier<T>) source);
    }

    public static <T> Supplier<T> toSupplier2(Supplier<T> source) {
        return lazy(source);
    }

    public static <T> Supplier<T> asSupplier2(Supplier<T> source) {
        return lazy(source);
    }

    public static <T> Supplier<T> wrap(Supplier<T> source) {
        return lazy(source);
    }
}
