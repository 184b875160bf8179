/*
 * Runs one queued request synchronously. A per-call client is derived from the shared base client,
 * with HTTP/1.1 and HTTP/2 enabled and the request's timeout applied to connect, read and write.
 * The HTTP request is built from the request's headers, integer method code and URL. The response
 * status, its named headers, content length and unread body stream are returned together as an
 * HttpResult.
 */
package app.http.call;

import app.net.queue.Request2;
import app.sdk.core.common.net.http.model.Header;
import app.net.queue.http.HttpResult;
import app.sdk.core.lib.http.CallResponse;
import app.sdk.core.lib.http.Headers;
import app.sdk.core.lib.http.HttpClient;
import app.sdk.core.lib.http.HttpRequest;
import app.sdk.core.lib.http.Protocol;
import app.sdk.core.lib.http.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DefaultHttpExecutor implements HttpExecutor {
    /**
     * Shared base client; each call builds its own client from this one through newBuilder rather
     * than configuring it directly.
     */
    public final HttpClient client = ClientFactory.SingletonHolder.getInstance().getClient();

    /**
     * Returns null when the request has no body bytes, so POST, PUT and PATCH then pass a null
     * body to the builder.
     */
    public static RequestBody buildRequestBody(Request2 request) {
        byte[] bodyBytes = request.getBodyBytes();
        if (bodyBytes == null) {
            return null;
        }
        return RequestBody.create(null, bodyBytes);
    }

    @Override
    public final HttpResult execute2(Request2<?> request) throws IOException {
        HttpClient callClient;
        int timeout = request.getTimeout();
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        protocols.add(Protocol.HTTP_2);
        HttpClient.Builder newBuilder = this.client.newBuilder();
        newBuilder.setProtocols(protocols);
        // The timeout is taken as milliseconds: a value of 5000 gives 5 seconds each for connect,
        // read and write.
        long timeoutMillis = (long) timeout;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        newBuilder.setConnectTimeout(timeoutMillis, timeUnit);
        newBuilder.setReadTimeout(timeoutMillis, timeUnit);
        newBuilder.setWriteTimeout(timeoutMillis, timeUnit);
        callClient = newBuilder.build();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        Map<String, String> headerMap = request.getHeaders();
        for (String key : headerMap.keySet()) {
            builder.addHeader(key, headerMap.get(key));
        }
        // Codes map 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. Only
        // POST, PUT and PATCH carry a body. Any other code throws before a call is made.
        switch (request.getMethod()) {
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(buildRequestBody(request));
                break;
            case 2:
                builder.put(buildRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method("OPTIONS", null);
                break;
            case 6:
                builder.method("TRACE", null);
                break;
            case 7:
                builder.patch(buildRequestBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
        builder.url(request.getUrl());
        CallResponse response = callClient.newCall(builder.build()).execute();
        Headers headers = response.headers();
        List<Header> headerList = new ArrayList<>();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Headers with a null name are dropped, while a null value is kept as is.
            if (name != null) {
                headerList.add(new Header(name, value));
            }
        }
        // The body stream is passed through unread, so reading and closing it is left to whoever
        // consumes the HttpResult.
        return new HttpResult(response.code(), headerList, response.body().contentLength(), response.body().byteStream());
    }
}
