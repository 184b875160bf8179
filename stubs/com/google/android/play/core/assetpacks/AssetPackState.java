// Stand-in for Play Asset Delivery's AssetPackState (com.google.android.play.core.assetpacks), which no
// registry serves: only what this app calls. The state of one asset pack, read from a service bundle.
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import app.assetpack.internal.AverageTracker;
import app.assetpack.internal.PackStatusMapper;

public abstract class AssetPackState {

    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int transferProgressPercentage();

    public abstract int updateAvailability();

    /**
     * Reads the state of pack name from a bundle whose per-pack values are keyed "key:name". The
     * mapper may turn the error code into another one for this pack; the transfer progress is the
     * tracker's current rate for the pack.
     */
    public static AssetPackState I丨L(Bundle bundle, String name, AverageTracker tracker, PackStatusMapper mapper) {
        int status = bundle.getInt(key("status", name));
        int errorCode = mapper.getErrorCode(bundle.getInt(key("error_code", name)), name);
        return ILil(name, status, errorCode,
                bundle.getLong(key("bytes_downloaded", name)),
                bundle.getLong(key("total_bytes_to_download", name)),
                tracker.getRate(name),
                bundle.getInt(key("update_availability", name)));
    }

    /** A state with the given values; the progress fraction (0..1) is kept as a whole percentage. */
    public static AssetPackState ILil(String name, int status, int errorCode, long bytesDownloaded,
                                      long totalBytesToDownload, double transferProgress, int updateAvailability) {
        return new Values(name, status, errorCode, bytesDownloaded, totalBytesToDownload,
                (int) Math.rint(transferProgress * 100.0), updateAvailability);
    }

    private static String key(String key, String name) {
        return key + ":" + name;
    }

    private static final class Values extends AssetPackState {
        private final String name;
        private final int status;
        private final int errorCode;
        private final long bytesDownloaded;
        private final long totalBytesToDownload;
        private final int transferProgressPercentage;
        private final int updateAvailability;

        Values(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload,
               int transferProgressPercentage, int updateAvailability) {
            this.name = name;
            this.status = status;
            this.errorCode = errorCode;
            this.bytesDownloaded = bytesDownloaded;
            this.totalBytesToDownload = totalBytesToDownload;
            this.transferProgressPercentage = transferProgressPercentage;
            this.updateAvailability = updateAvailability;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public int status() {
            return status;
        }

        @Override
        public int errorCode() {
            return errorCode;
        }

        @Override
        public long bytesDownloaded() {
            return bytesDownloaded;
        }

        @Override
        public long totalBytesToDownload() {
            return totalBytesToDownload;
        }

        @Override
        public int transferProgressPercentage() {
            return transferProgressPercentage;
        }

        @Override
        public int updateAvailability() {
            return updateAvailability;
        }
    }
}
