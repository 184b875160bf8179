package app.network.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

// Assist class for doing retrying http request/response on a background thread.
public abstract class RetryingHttpRequest{
    public String url = ""; // Url for this request
    public Context context; // application context

    public int requestMethod; // 1 POST, 3 PUT, 4 DELETE, 5 HEAD, 6 TRACE, otherwise GET

    public int contentType; // 1 json, 2 octet-stream, otherwise none
    public String sessionId; // session id sent in the Cookie header

    public int responseCode = -1; // http response code
    public byte[] responseBody = null; // http response body

    public int timeoutMillis = 10000; // in milliseconds, also the delay between attempts
    public int state = 1; // maximum number of attempts
    public Handler requestHandler; // for handling request/retry message
    public HandlerThread workerThread; // thread the request handler runs on
    public int attempts = 0; // how many attempts have been done;
    public byte[] requestBody; // request body
    public volatile boolean running = false; // whether current asyncHttp request is running
    public boolean useNoProxy = false;
    public HttpURLConnection connection = null;

    public RetryingHttpRequest(Context context,String sessionId){
        // Null or empty becomes "" so the Cookie header never carries the text "null".
        if(sessionId==null || sessionId.length()<=0){
            sessionId = "";
        }
        this.context = context;
        this.sessionId = sessionId;
    }

     /**
      * Requires this.connection to be open and not yet connected. Code 2 and any unknown code fall
      * back to GET.
      */
     public final void applyRequestMethod(int method)
    throws ProtocolException {
        String httpMethod;
        switch (method) {
            case 1:
                httpMethod = "POST";
                break;
            case 3:
                httpMethod = "PUT";
                break;
            case 4:
                httpMethod = "DELETE";
                break;
            case 5:
                httpMethod = "HEAD";
                break;
            case 6:
                httpMethod = "TRACE";
                break;
            default:
                httpMethod = "GET";
                break;
        }
        this.connection.setRequestMethod(httpMethod);
    }
     /**
     * set request params.
     * 
     * @param method
     *            request method, for example: 1 for POST
     * @param type
     *            request content type, for example: 1 for json
     * @param body
     *            request body data array.
     */
    public final void setParams(int method, int type, byte[] body) {
        this.requestMethod = method;
        this.contentType = type;
        this.requestBody = body;
    }

    /**
     * adds the content type, cookie and accept-language request headers.
     */
    
    public final void applyContentType(int type) {
        // Requires this.connection to be open and not yet connected. The Cookie and
        // Accept-Language headers are always added.
        String contentTypeStr;
        switch (type) {
            case 1:
                contentTypeStr = "application/json; charset=utf-8";
                break;
            case 2:
                contentTypeStr = "application/octet-stream";
                break;
            default:
                contentTypeStr = "";
                break;
        }
        if (contentTypeStr.length() > 0) {
            this.connection.addRequestProperty("Content-Type", contentTypeStr);
        }
        this.connection.addRequestProperty("Cookie", "sessionid=" + this.sessionId);
        try {
            String languageStr = Locale.getDefault().getLanguage();
            // For example, zh_CN gives "zh_CN,zh;q=0.9" and en_GB gives
            // "en_GB,en;q=0.9,en-US;q=0.6,en;q=0.4".
            if (languageStr.equalsIgnoreCase("zh")) { // Chinese
                this.connection.addRequestProperty(
                        "Accept-Language",
                        Locale.getDefault().toString() + "," + languageStr + ";q=0.9");
            } else {
                this.connection.addRequestProperty(
                        "Accept-Language",
                        Locale.getDefault().toString() + "," + languageStr + ";q=0.9,"
                                + "en-US;q=0.6,en;q=0.4");
            }
        } catch (Throwable t) {
        }
    }

    /**
     * called after a request attempt that did not fail, with the response
     * code and body.
     */
    public abstract boolean onResponse(int responseCode, byte[] responseBody);

    /**
     * Runs one attempt on the calling thread. A failure is any throwable raised before the
     * response is read, or while a response that is not an error status is read.
     */
    public final boolean performRequest() {
        // open connection
        boolean success = true;
        try {
            URL urlObject = new URL(this.url);
            if (this.useNoProxy) {
                // The SSL socket factory is set on this connection only, not process-wide.
                this.connection = (HttpURLConnection) urlObject.openConnection(Proxy.NO_PROXY);
                if (this.connection instanceof HttpsURLConnection) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, null);
                    ((HttpsURLConnection) this.connection).setSSLSocketFactory(sslContext.getSocketFactory());
                }
            } else {
                this.connection = (HttpURLConnection) urlObject.openConnection();
            }

            // Connecting and reading each get the full timeout. With 10000, each can take up to 10
            // s.
            this.connection.setConnectTimeout(this.timeoutMillis);
            this.connection.setReadTimeout(this.timeoutMillis);
            this.applyRequestMethod(this.requestMethod);
            this.applyContentType(this.contentType);
            // set request body
            if (this.requestBody != null && this.requestBody.length > 0) {
                this.connection.setDoOutput(true);
                final OutputStream outputStream = this.connection.getOutputStream();
                outputStream.write(this.requestBody);
                outputStream.flush();
                outputStream.close();
            }
            // connect
            this.connection.connect();
            // A timeout or dropped connection while the code is read fails the attempt.
            this.responseCode = this.connection.getResponseCode();
            InputStream inputStream = null;
            try {
                // The code is read first because error statuses make getInputStream throw. That
                // way onResponse still gets the code, and responseBody keeps its previous value.
                inputStream = this.connection.getInputStream();
                this.responseBody = readStream(inputStream);
            } catch (Throwable e) {
                // only an error status's missing body lets the attempt pass; a body cut off by a
                // timeout or a dropped connection fails it
                if (this.responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw e;
                }
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            success = false;
        } finally {
            // Each attempt opens a fresh connection. Clearing the field keeps the apply methods
            // from reusing a closed one.
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }
        }
        // onResponse runs on the worker thread when started through startRequest.
        if (success) {
            this.onResponse(this.responseCode, this.responseBody);
        }
        return success;
    }

    /**
     * perform the http request on a background thread, making at most
     * {@code state} attempts with {@code timeoutMillis} between them.
     * does nothing while a request is still running.
     * 
     * @param method
     *            request method, for example: 1 for POST
     * @param type
     *            request content type, for example: 1 for json
     * @param body
     *            request body data array byte[].
     */
    public synchronized void startRequest(final int method, 
    final int type, final byte[] body) {
        // A call made while an attempt is still pending is ignored. running is cleared on the
        // worker thread once attempts end.
        if (this.running == true) {
            return;
        }
        // This overrides any value set earlier, so each call makes at most two attempts.
        this.state = 2;
        this.setParams(method, type, body);
        this.running = true;
        this.attempts = 0; // reset
        // Each call gets its own thread, which quits once the request succeeds or the attempts run
        // out.
        this.workerThread = new HandlerThread("request");
        this.workerThread.start();
        this.requestHandler = new Handler(this.workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // With state 2 and 10000 ms, attempts run at 0 s and 10 s. After a second failure,
                // a third message at 20 s only stops the thread.
                if (attempts >= state) {
                    // max attempts exhausted
                    running = false;
                    attempts = 0;
                    workerThread.quit();
                    return false;
                } else {
                    if (performRequest()) {
                        running = false;
                        attempts = 0;
                        workerThread.quit();
                        return true;
                    } else {
                        // retry
                        Handler handler = requestHandler;
                        // timeoutMillis doubles as the retry delay.
                        handler.sendEmptyMessageDelayed(1, timeoutMillis * 1);
                        // Incrementing after posting is fine because the delayed message runs
                        // later on this same thread.
                        attempts += 1;
                        return false;
                    }
                }
            }
        });
        // The first attempt starts with no delay.
        this.requestHandler.sendEmptyMessage(1);
    }

    /**
     * read response data from input stream.
     * 
     * @param inputStream
     *            http input stream
     * @return response body data array byte[]
     * @throws IOException
     */
    public final byte[] readStream(InputStream inputStream)
            throws IOException {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        while (true) {
            final int readBytes = inputStream.read(buffer, 0, buffer.length);
            // Reads in 1 KiB chunks until read returns no bytes.
            if (readBytes <= 0) {
                break;
            }
            data.write(buffer, 0, readBytes);
        }
        return data.toByteArray();
    }
}
