package app.assetpack.internal;

/** A deferred change of one session in the session store; execute() runs it. */
public interface SessionOperation {
    Object execute();
}
