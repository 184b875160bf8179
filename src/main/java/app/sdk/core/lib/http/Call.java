/*
 * Runs one HTTP exchange over HttpURLConnection with the client's timeouts and the request's
 * method, headers and body, then wraps the status, response headers and body stream into a
 * CallResponse. HttpClient.newCall creates the Call. Nothing is sent until execute runs, and
 * execute blocks the calling thread until the response headers arrive. The body stream is returned
 * unread, so the caller reads it and closes it.
 */
package app.sdk.core.lib.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One request ready to run on a client; execute runs it on the calling thread. */
public final class Call {
    private final HttpClient client;
    private final HttpRequest request;

    Call(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public CallResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        // The timeouts are stored as long milliseconds and cast to int here; HttpURLConnection
        // treats 0 as no timeout.
        connection.setConnectTimeout((int) client.connectTimeoutMillis);
        connection.setReadTimeout((int) client.readTimeoutMillis);
        connection.setRequestMethod(request.method);
        // Headers are added by index, so a repeated name sends each of its values. The two lists
        // stay the same length because addHeader fills them together.
        for (int i = 0; i < request.headerNames.size(); i++) {
            connection.addRequestProperty(request.headerNames.get(i), request.headerValues.get(i));
        }
        RequestBody body = request.body;
        if (body != null) {
            if (body.contentType != null) {
                connection.setRequestProperty("Content-Type", body.contentType);
            }
            connection.setDoOutput(true);
            // Fixed-length mode sends Content-Length from the byte count and streams the body
            // without buffering it. A body created from null content is zero bytes long and still
            // opens the output.
            connection.setFixedLengthStreamingMode(body.content.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.content);
            }
        }
        // getResponseCode sends the request if it has not been sent yet, and reads the status
        // line.
        int code = connection.getResponseCode();
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, so that entry is skipped
            // and only named headers are flattened into the lists.
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                names.add(entry.getKey());
                values.add(value);
            }
        }
        // For status 400 and above the body comes from the error stream, because getInputStream
        // throws for those codes; the error stream can be null when the server sends no body.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new CallResponse(code, new Headers(names, values),
                new ResponseBody(connection.getContentLengthLong(), stream));
    }
}
