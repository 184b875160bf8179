package app.oblanex.protocol;

import java.io.IOException;
import java.security.MessageDigest;

/** A byte range that can feed a part of itself into message digests. */
public interface DigestDataSource {
    long getSize();

    void updateDigests(MessageDigest[] digests, long offset, int size) throws IOException;
}
