/*
 * Maps the integer keys 0 through 6 to one ParamHandler instance each, all created once in the
 * constructor so callers can look a handler up by key.
 */
package app.sdk.core;

import android.util.SparseArray;

public class HandlerRegistry {
    /**
     * Capacity 10 holds the seven entries without growing.
     */
    public final SparseArray<ParamHandler> handlers = new SparseArray<>(10);

    public HandlerRegistry() {
        this.handlers.put(0, new RequestEnricher());
        this.handlers.put(1, new OfferWallFormatInterceptor());
        this.handlers.put(2, new TransactionParamsWriter());
        this.handlers.put(3, new FlagEnabler());
        this.handlers.put(4, new FlagSetHandler());
        this.handlers.put(5, new EnableFlagInterceptor());
        this.handlers.put(6, new UserDataInterceptor());
    }
}
