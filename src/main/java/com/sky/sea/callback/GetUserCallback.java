/*
 * Wraps a Graph API callback that turns the answer into a User and passes it to the listener given
 * at construction. The caller hands getCallback() to its GraphRequest.
 */
package com.sky.sea.callback;

import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.sky.sea.entities.User;

import org.json.JSONObject;

/**
 * Turns the Graph API "me" answer into a {@link User} and hands it to the screen that asked.
 * A failed request or an answer without a body reaches nobody.
 */
public class GetUserCallback {

    public interface IGetUserResponse {
        void onCompleted(User user);
    }

    private final IGetUserResponse mGetUserResponse;
    private final GraphRequest.Callback mCallback;

    public GetUserCallback(final IGetUserResponse getUserResponse) {
        mGetUserResponse = getUserResponse;
        mCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // On an error or an empty body the listener is not called at all, so the screen
                // gets no answer.
                if (response.getError() != null) {
                    return;
                }
                JSONObject userObj = response.getJSONObject();
                if (userObj == null) {
                    return;
                }
                mGetUserResponse.onCompleted(jsonToUser(userObj));
            }
        };
    }

    public GraphRequest.Callback getCallback() {
        return mCallback;
    }

    private static User jsonToUser(JSONObject user) {
        Uri picture = null;
        JSONObject pictureObj = user.optJSONObject("picture");
        if (pictureObj != null) {
            JSONObject data = pictureObj.optJSONObject("data");
            if (data != null) {
                // The picture is read from picture.data.url, and a missing or empty url leaves it
                // null.
                String url = data.optString("url", "");
                if (!url.isEmpty()) {
                    picture = Uri.parse(url);
                }
            }
        }
        String name = user.optString("name", "");
        String id = user.optString("id", "");
        // Name and id fall back to "", while a missing email gives null.
        String email = user.has("email") ? user.optString("email", null) : null;
        return new User(picture, name, id, email);
    }
}
