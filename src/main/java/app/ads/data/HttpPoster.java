/*
 * Sends a JSON string as a gzip-compressed POST body to a fixed URL and returns the HTTP status
 * code. postJson opens the connection, writes through a data stream over gzip, and reads the
 * response code. Its finally block closes whichever streams are still open and releases the
 * connection, whether the call succeeded or threw.
 */
package app.ads.data;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public class HttpPoster {
    public URL url;

    public HttpPoster(URL targetUrl) {
        url = targetUrl;
    }

    public int postJson(String jsonString) throws IOException {
        HttpURLConnection connection = null;
        GZIPOutputStream gzipStream = null;
        DataOutputStream outputStream = null;
        boolean outputClosed = false;

        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Encoding","gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Wrapping the connection's output in gzip matches the Content-Encoding header set
            // above.
            gzipStream = new GZIPOutputStream(connection.getOutputStream());
            outputStream = new DataOutputStream(gzipStream);

            outputStream.write(jsonString.getBytes(Charset.forName("UTF-8")));
            // Closing before asking for the response code finishes the gzip trailer, so the server
            // gets a complete body.
            outputStream.close();
            // The flag keeps the finally block from closing the data stream a second time once it
            // has closed here.
            outputClosed = true;

            final int responseCode = connection.getResponseCode();

            return responseCode;
        }
        finally {
            // The data stream is only closed here if writing it failed
            if(outputStream != null && !outputClosed) {
                outputStream.close();
            }
            if(gzipStream != null) {
                gzipStream.close();
            }
            if (connection != null) {
                try {
                    // Opening and closing the response stream releases the connection's resources.
                    // HttpURLConnection throws IOException here for error status codes, which the
                    // catch absorbs.
                    InputStream connectionInput = connection.getInputStream();
                    if(connectionInput != null){
                        connectionInput.close();
                    }
                } catch (IOException ignored) {
                    // No response body to release, or the request did not complete.
                }
                connection.disconnect();
            }
        }
    }

}
