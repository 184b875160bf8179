// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends HTTP requests with HttpURLConnection on a pool of background threads and reports the
 * outcome to the RequestCallBack on the main thread: onStart, then onSuccess with the body as a
 * string for a status below 300, otherwise onFailure.
 */
public class HttpUtils {

    private static final ThreadFactory DAEMON_THREADS = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "xUtils-http");
            thread.setDaemon(true);
            return thread;
        }
    };

    private int timeout = 15 * 1000;
    private int threadPoolSize = 3;
    private ExecutorService executor;
    private CookieStore cookieStore;

    public HttpUtils() {
    }

    /** Connect and read timeout in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * xUtils 2 runs requests on one pool shared by every HttpUtils, and this call resizes that
     * shared pool; here each instance has its own pool, which is shut down on a size change and
     * rebuilt on the next send.
     */
    public synchronized HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
        if (threadPoolSize > 0 && threadPoolSize != this.threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
        return this;
    }

    /** Cookies are sent from and stored into this store. */
    public HttpUtils configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    /**
     * xUtils 2 returns an HttpHandler from send, through which the request can be cancelled; this
     * stub returns nothing, so a sent request cannot be stopped.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        executor().execute(new Runnable() {
            @Override
            public void run() {
                Object outcome;
                try {
                    // The request is tried once; xUtils 2 retries a failed request through the
                    // retry handler it installs by default.
                    HttpURLConnection connection = execute(method, url, params);
                    int status = connection.getResponseCode();
                    String body = readBody(connection, status);
                    if (status < 300) {
                        outcome = body;
                    } else {
                        String reason = connection.getResponseMessage();
                        // xUtils 2 also gives the status as the exception code of the
                        // HttpException; here the status shows up only as the message, and only
                        // when there is no reason phrase.
                        outcome = new HttpException(reason != null ? reason : String.valueOf(status));
                    }
                    connection.disconnect();
                } catch (IOException | RuntimeException e) {
                    outcome = new HttpException(e);
                }
                deliver(callBack, outcome);
            }
        });
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize, DAEMON_THREADS);
        }
        return executor;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(final RequestCallBack<T> callBack, final Object outcome) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (outcome instanceof HttpException) {
                    HttpException error = (HttpException) outcome;
                    String msg = error.getMessage();
                    callBack.onFailure(error, msg != null ? msg : "");
                } else {
                    callBack.onSuccess(new ResponseInfo<T>((T) outcome));
                }
            }
        });
    }

    private HttpURLConnection execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod(method.name());
        connection.setUseCaches(false);
        String cookieHeader = cookieHeader(target);
        if (cookieHeader != null) {
            connection.setRequestProperty("Cookie", cookieHeader);
        }
        // every method sends a body (POST); without params it is empty
        HttpEntity entity = params == null ? null : params.getEntity();
        connection.setDoOutput(true);
        if (entity != null) {
            if (entity.getContentType() != null) {
                connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
            }
            if (entity.getContentEncoding() != null) {
                connection.setRequestProperty("Content-Encoding", entity.getContentEncoding().getValue());
            }
            long length = entity.getContentLength();
            if (length >= 0) {
                connection.setFixedLengthStreamingMode(length);
            }
            try (OutputStream out = connection.getOutputStream()) {
                entity.writeTo(out);
            }
        } else {
            connection.setFixedLengthStreamingMode(0);
            connection.getOutputStream().close();
        }
        storeCookies(target, connection.getHeaderFields());
        return connection;
    }

    private static String readBody(HttpURLConnection connection, int status) throws IOException {
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toString(charsetOf(connection.getContentType()));
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.US).startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private String cookieHeader(URL target) {
        if (cookieStore == null) {
            return null;
        }
        StringBuilder header = new StringBuilder();
        Date now = new Date();
        for (Cookie cookie : cookieStore.getCookies()) {
            if (cookie.isExpired(now) || (cookie.isSecure() && !"https".equals(target.getProtocol()))) {
                continue;
            }
            if (!domainMatches(target.getHost(), cookie.getDomain())) {
                continue;
            }
            String path = cookie.getPath() == null ? "/" : cookie.getPath();
            String targetPath = target.getPath().isEmpty() ? "/" : target.getPath();
            if (!targetPath.startsWith(path)) {
                continue;
            }
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.length() == 0 ? null : header.toString();
    }

    private static boolean domainMatches(String host, String domain) {
        if (domain == null || domain.isEmpty()) {
            return true;
        }
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        return host.equalsIgnoreCase(d) || host.toLowerCase(Locale.US).endsWith("." + d.toLowerCase(Locale.US));
    }

    private void storeCookies(URL target, Map<String, List<String>> headers) {
        if (cookieStore == null || headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() == null || !entry.getKey().equalsIgnoreCase("Set-Cookie")) {
                continue;
            }
            for (String value : entry.getValue()) {
                List<HttpCookie> parsed;
                try {
                    parsed = HttpCookie.parse(value);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                for (HttpCookie httpCookie : parsed) {
                    BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
                    cookie.setDomain(httpCookie.getDomain() != null ? httpCookie.getDomain() : target.getHost());
                    cookie.setPath(httpCookie.getPath() != null ? httpCookie.getPath() : "/");
                    cookie.setSecure(httpCookie.getSecure());
                    if (httpCookie.getMaxAge() >= 0) {
                        cookie.setExpiryDate(new Date(System.currentTimeMillis() + httpCookie.getMaxAge() * 1000L));
                    }
                    cookieStore.addCookie(cookie);
                }
            }
        }
    }
}
