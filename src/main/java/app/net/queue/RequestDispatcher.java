package app.net.queue;

import org.json.JSONObject;

/** Sends a request whose answer is JSON; method is the Request2 method of the request. */
public interface RequestDispatcher {
    void sendEncrypted(int method, String url, RequestParams params, ResponseListener<JSONObject> listener);

    void sendPlain(int method, String url, RequestParams params, ResponseListener<JSONObject> listener);
}
