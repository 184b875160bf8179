package app.assetpack.internal;

/** A deferred call on the session store; get() runs it and returns its result. */
public interface ResultSupplier {
    Object get();
}
