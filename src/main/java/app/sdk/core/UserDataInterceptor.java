/*
 * Copies any pending user data into the request's custom parameters as X-User-Data, then calls
 * UserData.clear() even when nothing was added.
 */
package app.sdk.core;

import sdk.ads.userdata.UserData;
import app.sdk.util.StringUtils2;

public class UserDataInterceptor implements ParamHandler {

    @Override
    public void handle(RequestParams2 params, RequestState state) {

        String userData = UserData.getData();

        if (StringUtils2.isNotEmpty(userData)) {
            state.customParams.put("X-User-Data", userData);
        }

        UserData.clear();
    }
}
