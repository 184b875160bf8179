package sdk.component.net.http.kit.base;

import com.bytedance.sdk.component.adnet.core.Request;
import com.bytedance.sdk.component.adnet.err.VAdError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a small pool: fetches the URL (GET), tries again as the retry policy allows,
 * lets the request parse the answer and delivers the result on the main thread.
 */
public class RequestQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public <T> Request<T> add(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) return;
                DownloadResponse<T> response;
                try {
                    NetworkResponse raw = fetch(request);
                    response = raw.statusCode >= 200 && raw.statusCode < 300
                            ? request.IL1Iii(raw) : DownloadResponse.<T>error(new VAdError(raw));
                } catch (IOException e) {
                    response = DownloadResponse.error(new VAdError(e));
                }
                final DownloadResponse<T> result = response;
                Request.丨丨丨1丨.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled()) return;
                        if (result.isSuccess()) {
                            request.iI丨LLL1(result);
                        } else {
                            request.deliverError(result);
                        }
                    }
                });
            }
        });
        return request;
    }

    private static NetworkResponse fetch(Request<?> request) throws IOException {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        int attempts = policy == null ? 1 : policy.maxNumRetries + 1;
        IOException last = null;
        for (int attempt = 0; attempt < attempts; attempt++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                if (policy != null) {
                    conn.setConnectTimeout(policy.timeoutFor(attempt));
                    conn.setReadTimeout(policy.timeoutFor(attempt));
                }
                int status = conn.getResponseCode();
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                    if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey(), e.getValue().get(0));
                }
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                return new NetworkResponse(status, in == null ? new byte[0] : readAll(in), headers);
            } catch (IOException e) {
                last = e;
            } finally {
                conn.disconnect();
            }
        }
        throw last;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
