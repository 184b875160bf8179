/*
 * Callback contract that hands a file over to be stored.
 */
package app.cache.lru;

import java.io.File;
import java.io.IOException;

public interface FileCallback {

    void put(final File file) throws IOException;
}
