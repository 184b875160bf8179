/*
 * Sets the request's includeProvider3 flag and leaves the passed parameters untouched.
 */
package app.sdk.core;

public class EnableFlagInterceptor implements ParamHandler {

    @Override
    public void handle(RequestParams2 params, RequestState state) {
        state.request.includeProvider3 = true;
    }
}
