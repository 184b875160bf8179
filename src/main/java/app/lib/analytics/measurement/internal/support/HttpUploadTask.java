/*
 * Sends one HTTP request to a fixed URL with optional headers and body on a worker thread, reads
 * the whole response, and reports the status code, headers, body or error to a listener. run gets
 * the connection from the client, writes the payload if there is one, and reads the status,
 * headers and body. On each way out of run it disconnects and then notifies the listener once.
 */
package app.lib.analytics.measurement.internal.support;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

@WorkerThread
public final class HttpUploadTask implements Runnable {
    public final String name;
    public final UploadListener listener;
    public final URL url;
    public final zzhr client;
    public final byte[] payload;
    public final Map<String, String> headers;

    /**
     * Preconditions throw before any field but client is set; payload and headers may be null,
     * meaning no body and no extra headers.
     */
    public HttpUploadTask(zzhr client, String name, URL url, byte[] bArr, Map map, UploadListener listener, byte[] bArr2) {

        this.client = client;
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(listener);
        this.url = url;
        this.listener = listener;
        this.name = name;
        this.payload = bArr;
        this.headers = map;
    }

    /**
     * The listener is not called on this thread; a lambda holding all four values is handed to a
     * method reached through the client, which decides when onComplete runs.
     */
    public final void notifyListener(int responseCode, Exception exception, byte[] responseBody, Map<String, List<String>> headers) {
        this.client.IL1Iii.Ilil().lI丨lii(() -> this.listener.onComplete(this.name, responseCode, exception, responseBody, headers));
    }

    @Override
    public final void run() {
        HttpURLConnection httpURLConnection = null;
        Map<String, List<String>> map = null;
        // Stays 0 if a failure comes before getResponseCode returns, so the listener can get code
        // 0 with the exception.
        int responseCode = 0;
        this.client.iI丨LLL1();
        byte[] byteArray;

        try {
            httpURLConnection = this.client.Lil(this.url);
            if (this.headers != null) {
                for (Map.Entry<String, String> header : this.headers.entrySet()) {
                    httpURLConnection.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (this.payload != null) {
                // Must be set before getOutputStream is called; with a null payload no body is
                // sent.
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(this.payload);
                outputStream.close();
            }
            responseCode = httpURLConnection.getResponseCode();
            map = httpURLConnection.getHeaderFields();
            InputStream inputStream = null;

            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                //获取返回的输入流
                inputStream = httpURLConnection.getInputStream();
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    // read returns -1 at end of stream; for example, a 2500-byte body is copied as
                    // 1024, 1024 and 452 bytes.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            notifyListener(responseCode, e, null, map);
            return;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            notifyListener(responseCode, null, null, map);
            throw rethrowUnchecked(th);
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        // On success the exception is null and the body may be an empty array.
        notifyListener(responseCode, null, byteArray, map);
    }

    // Rethrows any throwable as is, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
