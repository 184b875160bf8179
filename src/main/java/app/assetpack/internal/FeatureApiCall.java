/*
 * Immutable record that passes a feature id and a plugin id to PackFileInfo and keeps nine more
 * values, including the InputStream reference it is given; only isLastChunk derives anything from
 * them.
 */
package app.assetpack.internal;

import java.io.InputStream;

public final class FeatureApiCall extends PackFileInfo {

    public final int compressionMethod;

    public final long size;

    public final String name;

    public final int passphraseId;

    public final int passphraseSize;

    public final int decryptAlgo;

    public final long zipVersion;

    public final int deltaVersion;

    public final InputStream inputStream;

    public FeatureApiCall(int featureId,
                          String pluginId,
                          int compressionMethod,
                          long size,
                          String name,
                          int passphraseId,
                          int passphraseSize,
                          int decryptAlgo,
                          long zipVersion,
                          int deltaVersion,
                          InputStream inputStream) {
        super(featureId, pluginId);
        this.compressionMethod = compressionMethod;
        this.size = size;
        this.name = name;
        this.passphraseId = passphraseId;
        this.passphraseSize = passphraseSize;
        this.decryptAlgo = decryptAlgo;
        this.zipVersion = zipVersion;
        this.deltaVersion = deltaVersion;
        // The stream reference is stored as given, so any reader of this field shares the stream's
        // position with the caller.
        this.inputStream = inputStream;
    }

    /**
     * True when decryptAlgo is exactly one more than passphraseSize: passphraseSize 4 with
     * decryptAlgo 5 gives true, while 5 with 5 gives false.
     */
    public final boolean isLastChunk() {
        return passphraseSize + 1 == decryptAlgo;
    }
}
