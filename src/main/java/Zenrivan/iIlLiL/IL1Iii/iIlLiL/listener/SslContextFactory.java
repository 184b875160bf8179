package Zenrivan.iIlLiL.IL1Iii.iIlLiL.listener;

/** Hears about the video downloads of a unit's ads (DownloadManager, UnitCacheController). */
public interface SslContextFactory {

    /** The unit has an ad whose video is downloaded far enough to show. */
    void onResult(String unitId);

    /** A video download of the unit failed, with the reason. */
    void onResult(String unitId, String message);
}
