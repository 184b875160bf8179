/*
 * Contract for handlers that read params and update shared request state.
 */
package app.sdk.core;

public interface ParamHandler {
    void handle(RequestParams2 params, RequestState state);
}
