package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

/** Where DownloadEvents keeps a downloaded resource. */
public interface ResourceStorage {

    /** Stores the bytes under the key; returns "" when stored, else what went wrong. */
    String save(String key, byte[] data);
}
