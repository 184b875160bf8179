// Stand-in for NineGridView (com.lzy.ninegrid), which no registry serves: only what this app calls.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One picture of a grid: the thumbnail shown in the grid and the large one shown in preview. */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
