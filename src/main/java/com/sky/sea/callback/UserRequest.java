package com.sky.sea.callback;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

/**
 * Asks the Graph API for the profile of the user behind the current access token.
 */
public class UserRequest {
    private static final String ME_ENDPOINT = "/me";

    /**
     * Sends the request in the background; the callback gets the answer on the main thread.
     */
    public static void makeUserRequest(GraphRequest.Callback callback) {
        Bundle params = new Bundle();
        params.putString("fields", "picture,name,id,email");

        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                ME_ENDPOINT,
                params,
                HttpMethod.GET,
                callback);
        request.executeAsync();
    }
}
