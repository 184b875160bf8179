/*
 * Declares a source that yields a Payload on open and offers release.
 */
package app.io.session;

import app.core.Payload;

import java.io.IOException;

public interface StreamSource {

    Payload open() throws IOException;

    void release();
}
