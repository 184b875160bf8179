/*
 * Contract for the backend that serves asset packs by session id: open a pack file descriptor
 * asynchronously, start, cancel or remove downloads, request or delete packs by name, and reset.
 */
package app.assetpack.internal;

import android.os.ParcelFileDescriptor;

import app.tasks.Task2;

import java.util.List;
import java.util.Map;

public interface AssetPackService {

    void reset();

    Task2<ParcelFileDescriptor> openFileDescriptor(int sessionId, String packFolder, String moduleName, int notificationId);

    void download(int sessionId, String packFolder, String assetDir, int hash);

    void cancel(int sessionId);

    void deletePacks(List<String> packNames);

    Task2<List<String>> requestPacks(Map<String, Long> packInfos);

    void removePack(int sessionId, String folder);
}
