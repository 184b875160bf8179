/*
 * Marks every request it handles as signed, ignoring the request parameters.
 */
package app.sdk.core;

public class FlagEnabler implements ParamHandler {
    @Override
    public void handle(RequestParams2 requestParams, RequestState requestState) {
        requestState.request.signed = true;
    }
}
