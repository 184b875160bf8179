/*
 * Parameter handler that always sets includeProvider4 on the state's request, ignoring params.
 */
package app.sdk.core;

public class FlagSetHandler implements ParamHandler {
    public FlagSetHandler() {
    }

    @Override
    public void handle(RequestParams2 params, RequestState state) {
        state.request.includeProvider4 = true;
    }
}
