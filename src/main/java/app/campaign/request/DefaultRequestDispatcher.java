package app.campaign.request;

import app.net.queue.JsonObjectRequest;
import app.net.queue.RequestDispatcher;
import app.net.queue.RequestException;
import app.net.queue.RequestManager;
import app.net.queue.RequestParams;
import app.net.queue.ResponseListener;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Sends campaign requests on the app's request queue. The encrypted form marks the body with
 * "encrypted=1" for a server that expects it; the body itself is the same form.
 */
public class DefaultRequestDispatcher implements RequestDispatcher {
    public final Context context;

    public DefaultRequestDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public void sendEncrypted(int method, String url, RequestParams params, ResponseListener<JSONObject> listener) {
        params.put("encrypted", "1");
        sendPlain(method, url, params, listener);
    }

    @Override
    public void sendPlain(int method, String url, RequestParams params, ResponseListener<JSONObject> listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onError(new RequestException(-1, null));
            return;
        }
        RequestManager.init(context);
        RequestManager.addRequest(new JsonObjectRequest(method, url, params.toString(), listener));
    }
}
