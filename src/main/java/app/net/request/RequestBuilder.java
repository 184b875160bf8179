package app.net.request;

import ads.sdk.core.common.net.RemoteResult;
import app.net.core.NetConfig;
import app.sdk.core.lib.http.CallResponse;
import app.sdk.core.lib.http.HttpClient;
import app.sdk.core.lib.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A GET request of a url with the request's headers, run on the calling thread. */
public class RequestBuilder extends BaseRequest {
    public final HttpClient client;
    public String url;

    public RequestBuilder(NetConfig config, HttpClient client) {
        super(config);
        this.client = client;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The answer, or a result with code -1 when the request could not be made. */
    public RemoteResult execute() {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder().url(url).get();
            applyHeaders(builder);
            CallResponse response = client.newCall(builder.build()).execute();
            String body = null;
            if (response.body() != null) {
                InputStream in = response.body().byteStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                in.close();
                body = out.toString("UTF-8");
            }
            return new RemoteResult(response.code(), body);
        } catch (Exception e) {
            return new RemoteResult(-1, null);
        }
    }
}
