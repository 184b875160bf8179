// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: only what this app calls.
package com.jph.takephoto.model;

import java.io.Serializable;

/** One picked image: the file it was saved to and, after compression, the smaller copy. */
public class TImage implements Serializable {
    private String originalPath;
    private String compressPath;
    private boolean compressed;

    public static TImage of(String originalPath) {
        TImage image = new TImage();
        image.originalPath = originalPath;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
