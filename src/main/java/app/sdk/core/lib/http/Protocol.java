package app.sdk.core.lib.http;

/** HTTP protocol versions a client may use. */
public enum Protocol {
    HTTP_1_1, HTTP_2
}
