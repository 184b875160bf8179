package sdk.base.common.util.helper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;

/**
 * Posts a request body through the shared HttpUtils of HttpConfig. The body is the encrypted
 * parameter string (sent as text) or plain JSON.
 */
public class HttpRequestClient {

    public static void postJson(String url, String body, RequestCallBack<String> callback, boolean encrypted)
            throws UnsupportedEncodingException {
        StringEntity entity = new StringEntity(body, "UTF-8");
        entity.setContentType(encrypted ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
        RequestParams params = new RequestParams();
        params.setBodyEntity(entity);
        HttpConfig.httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
}
