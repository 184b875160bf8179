package app.sdk.core.common.net.http.header;

/**
 * Something headers can be added to.
 */
public interface HeaderWriter {
    void addHeader(String name, String value);
}
