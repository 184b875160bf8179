/*
 * Byte region of known length whose slices can be fed into message digests.
 */
package app.oblanex.protocol;

import java.io.IOException;
import java.security.MessageDigest;

public interface FileRegion {
    void updateDigests(MessageDigest[] digests, long position, int size) throws IOException;
    long getSize();
}
