/*
 * Declares a callback that takes a path string and a name string.
 */
package app.download.util;

public interface ExtractCallback {
    void onEntry(String path, String name);
}
