package download.core;

import app.download.task.DownloadTask;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Represents a single download request with optional metadata.
 * <p>
 * This class holds the data, target URL, local path, priority weight,
 * and associated {@link DownloadTask}. It also derives a "simple URL"
 * (protocol + host + path).
 *
 * @param <T> Type of data object associated with the request.
 */
public class DownloadRequest<T> {

    /** Tag attached to the request. */
    public String tag;

    /** Priority weight. */
    public int weight = 100;

    /** Data object associated with the request. */
    public T data;

    /** The full download URL. */
    public String url;

    /** Local filesystem path to save the downloaded file. */
    public String path;

    /** The task that defines how this request is handled. */
    public DownloadTask task;

    /** Simplified URL (protocol + host + path), empty if the URL is malformed. */
    public String simpleUrl;

    /**
     * Constructs a new DownloadRequest instance.
     *
     * @param data     The data object associated with this request.
     * @param url      The download URL.
     * @param path     The local file path to save the file.
     * @param weight   The priority weight.
     * @param task     The task defining how this request should be processed.
     */
    public DownloadRequest(T data, String url, String path, int weight, DownloadTask task) {
        this.data = data;
        this.url = url;
        this.path = path;
        // This overrides the field default of 100.
        this.weight = weight;
        this.task = task;

        // Simplified URL: protocol, host and path
        URL urlObj;
        try {
            urlObj = new URL(this.url);
            simpleUrl = urlObj.getProtocol() + "://" + urlObj.getHost() + urlObj.getPath();
        } catch (MalformedURLException e) {
            // Every malformed URL maps to the same empty simpleUrl.
            simpleUrl = "";
        }
    }

    /** @return The associated URL. */
    public String getUrl() {
        return url;
    }

    /** @return The current priority weight. */
    public int getWeight() {
        return weight;
    }

    /** @return The {@link DownloadTask} handling this request. */
    public DownloadTask getTask() {
        return task;
    }

    /** @return The target file path. */
    public String getPath() {
        return path;
    }

    /** @return The simplified URL key. */
    public String getSimpleUrl() {
        // Requests that differ only in port, query or fragment share this key.
        return simpleUrl;
    }

    /**
     * Sets an optional tag.
     *
     * @param tag The custom tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Retrieves the attached request tag.
     *
     * @return The tag string, or null if not set.
     */
    public String getTag() {
        return tag;
    }
}
