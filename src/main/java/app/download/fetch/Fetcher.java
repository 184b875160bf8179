/*
 * Network contract: request returns a FetchResult for a URL plus header string, and download
 * reports a transfer of a known size to a FetchListener.
 */
package app.download.fetch;

import app.download.fetch.FetchListener;

public interface Fetcher {
     FetchResult request(String url, String header) throws Exception;

     void download(String url, long totalBytes, FetchListener listener) throws Exception;
}
