package app.engine.cache.util;

import app.engine.cache.log.LogFacade;

public class ExceptionUtils {

    /**
     * Errors that the cache survives (a lock that could not be taken) are only logged.
     */
    public static void report(Throwable throwable) {
        LogFacade.error("gecko", "cache error", throwable);
    }
}
