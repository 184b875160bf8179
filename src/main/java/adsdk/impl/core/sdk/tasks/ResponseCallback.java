/*
 * Runs one HTTP exchange per attempt, retrying with a fixed or doubling delay until a 2xx
 * response, a non-retryable error or the end of the attempt budget. open builds the connection
 * from the request (query, method, headers, JSON body), read collects the body as UTF-8, and parse
 * turns it into T based on the class of the request's empty response. Results go to onSuccess or
 * onFailure on the thread running the task.
 */
package adsdk.impl.core.sdk.tasks;

import ads.mediation.impl.sdk.network.HttpRequest2;
import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task that sends one HTTP request as its HttpRequest2 describes (method, query, headers, JSON
 * body, timeout, retries) and hands the parsed response to onSuccess, or the failure to onFailure.
 */
public abstract class ResponseCallback<T> extends BaseTask {

    public final HttpRequest2<T> request;
    /**
     * Null until setTimeoutSetting is called; while null, the request's own timeout applies to
     * both connect and read.
     */
    private Integer timeoutMillis;

    public ResponseCallback(HttpRequest2<T> request, SdkContext sdk, boolean debug) {
        super("TaskRepeatRequest", sdk, debug);
        this.request = request;
    }

    public ResponseCallback(HttpRequest2<T> request, SdkContext sdk) {
        this(request, sdk, false);
    }

    /** The request's timeout comes from this setting instead. */
    public void setTimeoutSetting(SettingKey<Integer> key) {
        timeoutMillis = sdk.getSetting(key);
    }

    /** The request's retry count comes from this setting instead. */
    public void setRetryCountSetting(SettingKey<Integer> key) {
        // Writes onto the request, so the count also shapes run's attempt budget and is
        // decremented there.
        request.setRetryAttemptsLeft(sdk.getSetting(key));
    }

    public abstract void onSuccess(T response, int statusCode);

    public abstract void onFailure(int statusCode, String errorMessage);

    @Override
    public void run() {
        int statusCode = -1;
        String error = "No attempts";
        // At least one attempt is made even when the request has zero or fewer attempts left.
        int attempts = Math.max(1, request.getRetryAttemptsLeft());
        long delay = Math.max(0, request.getRetryDelayMillis());
        for (int attempt = 0; attempt < attempts; attempt++) {
            if (attempt > 0) {
                try {
                    // With exponential retries and a 2000 ms delay, the waits before attempts 2, 3
                    // and 4 are 2000, 4000 and 8000 ms.
                    Thread.sleep(request.isExponentialRetries() ? delay << (attempt - 1) : delay);
                } catch (InterruptedException e) {
                    // An interrupt stops retrying and reports the last status and error through
                    // onFailure.
                    break;
                }
            }
            HttpURLConnection conn = null;
            try {
                conn = open();
                statusCode = conn.getResponseCode();
                // Only 2xx counts as success; a redirect that HttpURLConnection does not follow,
                // such as a change of protocol, is reported as an HTTP error.
                if (statusCode >= 200 && statusCode < 300) {
                    String text = read(conn.getInputStream());
                    onSuccess(parse(text), statusCode);
                    return;
                }
                error = "HTTP " + statusCode;
                // Client errors are final unless the request retries on every error.
                if (statusCode < 500 && !request.isRetryOnAllErrors()) break;
            } catch (Throwable t) {
                // Failures to connect, read or parse land here with status -1 and are retried like
                // server errors.
                statusCode = -1;
                error = String.valueOf(t.getMessage());
                logInfo("Request to " + request.getEndpoint() + " failed: " + t);
            } finally {
                if (conn != null) conn.disconnect();
            }
            // Consumes one attempt on the request itself, so a later run of the same request
            // starts with fewer attempts left.
            request.setRetryAttemptsLeft(request.getRetryAttemptsLeft() - 1);
        }
        onFailure(statusCode, error);
    }

    private HttpURLConnection open() throws Exception {
        Uri.Builder uri = Uri.parse(request.getEndpoint()).buildUpon();
        Map<String, String> query = request.getQueryParams();
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) uri.appendQueryParameter(e.getKey(), e.getValue());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        String method = request.getHttpMethod() != null ? request.getHttpMethod() : (request.getBody() != null ? "POST" : "GET");
        conn.setRequestMethod(method);
        int timeout = timeoutMillis != null ? timeoutMillis : request.getTimeoutMillis();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        Map<String, String> headers = request.getHttpHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
        }
        JSONObject body = request.getBody();
        if (body != null) {
            byte[] bytes = body.toString().getBytes("UTF-8");
            conn.setDoOutput(true);
            // Set after the caller's headers, so it replaces any Content-Type they supplied.
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) buf.write(chunk, 0, n);
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** The response as the type of the request's empty response: JSON object/array or text; empty text gives the empty response. */
    @SuppressWarnings("unchecked")
    private T parse(String text) throws Exception {
        T empty = request.getEmptyResponse();
        // Blank or missing text returns the empty response itself, so a reply with no body needs
        // no parsing.
        if (text == null || text.trim().isEmpty()) return empty;
        if (empty instanceof JSONArray) return (T) new JSONArray(text);
        if (empty instanceof String) return (T) text;
        // Any other empty-response class, including null, makes the body parse as a JSONObject; a
        // JSON array body then throws and is handled as a failed attempt in run.
        return (T) new JSONObject(text);
    }
}
