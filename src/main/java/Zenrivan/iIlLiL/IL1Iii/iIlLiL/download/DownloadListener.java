package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

/**
 * Follows one CampaignTask: called with the bytes downloaded so far and the task's status (1
 * downloading, 2 stopped, 4 failed, 5 done).
 */
public interface DownloadListener {
    void onStatusChanged(long downloadedSize, int status);
}
