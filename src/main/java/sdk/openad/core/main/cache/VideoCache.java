package sdk.openad.core.main.cache;

/** The videos cached ahead of playback. */
public final class VideoCache {

    private VideoCache() {
    }

    /** One video to fetch ahead: where from, its size and hash, and the folder and name to keep it under. */
    public static class PreloadTask {
        public String url;
        public long size;
        public String fileHash;
        public String cacheDir;
        public String cacheKey;
        /** How many bytes of the video to fetch ahead; 0 for all of it. */
        public long preloadSize;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSize(long size) {
            this.size = size;
        }

        /** Same as setSize. */
        public void setFileSize(long size) {
            setSize(size);
        }

        public void setPreloadSize(long preloadSize) {
            this.preloadSize = preloadSize;
        }

        public void setFileHash(String fileHash) {
            this.fileHash = fileHash;
        }

        public void setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
        }

        public void setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
        }
    }
}
