// Stand-in for MBridge (Mintegral) SDK's com.mbridge.msdk.foundation.download.DownloadProgress, which no registry serves: only what this app calls.
package com.mbridge.msdk.foundation.download;

/** A progress snapshot: bytes done, total bytes, percent. */
public class DownloadProgress {
    public final long current;
    public final long total;
    public final int percent;

    public DownloadProgress(long current, long total, int percent) {
        this.current = current;
        this.total = total;
        this.percent = percent;
    }
}
