package app.oblanex.protocol;

/** Keeps a second failure with the first one. */
public final class Store {
    private Store() {
    }

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed && suppressed != null) {
            throwable.addSuppressed(suppressed);
        }
    }
}
