/*
 * Asynchronous store for DownloadInfo records, keyed by download id and directory path. Query
 * results come back through QueryCallback.
 */
package app.download.db;

public interface DownloadStore {
	void insert(DownloadInfo downloadInfo);

    void updateById(String downloadId, String directoryPath, DownloadInfo downloadInfo);

    void deleteItem(String downloadId, String directoryPath);

    void update(DownloadInfo downloadInfo, String directoryPath);

	void query(String downloadId, String directoryPath, QueryCallback queryCallback);

    void remove(String downloadId);

    interface QueryCallback {
        void onResult(DownloadInfo downloadInfo);
    }
}
