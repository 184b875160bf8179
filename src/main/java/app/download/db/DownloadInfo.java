/*
 * Holds the record of one download and converts it to and from a row of the download table. The
 * record covers its id, URLs, etag, target directory and file, byte counts, time stamp, rate,
 * usage counter and resource type. create builds a new record stamped with the current time.
 * toContentValues maps each field to a column for insert and update, and fromCursor reads the
 * current cursor row back by column name. Column names in the two converters must match each other
 * and the table schema, including the key spelled "director_path".
 */
package app.download.db;

import app.download.DownloadTask;

import android.content.ContentValues;
import android.database.Cursor;

public class DownloadInfo {
	// Key
	public String downloadId;

	// Url
	public String downloadUrl;

	public String resourceUrl;
    public String etag;

	public String directoryPath;
	public String fileName;

	/**
	 * Both byte counts are written as long columns and read back with getLong, so sizes beyond the
	 * int range survive a round trip.
	 */
	public long totalBytes;
    public long downloadedBytes;

	/**
	 * create sets this to the current time and fromCursor restores the stored value.
	 * toContentValues writes whatever the object holds, so an update keeps the time only if the
	 * caller changes it.
	 */
	public long lastModifiedTime;

    public int downloadRate;
	public int usageCounter;
	/**
	 * Stored as its integer code rather than by name, and mapped back through
	 * DownloadTask.fromCode when read.
	 */
	public DownloadTask resourceType;

	/**
	 * The time stamp is not a parameter: every record built here gets System.currentTimeMillis()
	 * at the moment of the call.
	 */
	public static DownloadInfo create(String downloadId, String downloadUrl, String resourceUrl, String etag,
			String directoryPath, String fileName, long totalBytes, long downloadedBytes, int downloadRate,
			int usageCounter, DownloadTask resourceType) {
		DownloadInfo download = new DownloadInfo();
		download.setDownloadId(downloadId);
		download.setDownloadUrl(downloadUrl);
		download.setResourceUrl(resourceUrl);
		download.setEtag(etag);
		download.setDirectoryPath(directoryPath);
		download.setFileName(fileName);
		download.setDownloadedBytes(downloadedBytes);
        download.setTotalBytes(totalBytes);
		download.setLastModifiedTime(System.currentTimeMillis());
		download.setUsageCounter(usageCounter);
		download.setDownloadRate(downloadRate);
		download.setResourceType(resourceType);
		download.setReservedText(null);
		download.setReservedLong(0);

		return download;
	}

	/**
	 * resourceType must be set before this is called, since reading its code from a null reference
	 * throws NullPointerException.
	 */
	public static ContentValues toContentValues(DownloadInfo info) {
		ContentValues v = new ContentValues();
		v.put("download_id", info.getDownloadId());
		v.put("download_url", info.getDownloadUrl());
		v.put("resource_url", info.getResourceUrl());
        v.put("etag",info.getEtag());
		// SqliteDownloadStore filters rows on this same column name, so renaming it here alone
		// would stop updates, deletes and queries from matching.
		v.put("director_path", info.getDirectoryPath());
		v.put("file_name", info.getFileName());
        v.put("total_bytes", info.getTotalBytes());
		v.put("downloaded_bytes", info.getDownloadedBytes());
        v.put("last_modified_time", info.getLastModifiedTime());
		v.put("download_rate", info.getDownloadRate());
		v.put("usage_counter", info.getUsageCounter());
		v.put("download_resource_type", info.getResourceType().code);
		return v;
	}

	/**
	 * Reads the row the cursor currently points at, so the caller must position it first, as query
	 * does with moveToFirst. Columns are found by name, which means their order in the table does
	 * not matter.
	 */
	public static DownloadInfo fromCursor(Cursor cursor) {
		DownloadInfo download = new DownloadInfo();
		download.setDownloadId(cursor.getString(cursor.getColumnIndex("download_id")));
		download.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_url")));
		download.setResourceUrl(cursor.getString(cursor.getColumnIndex("resource_url")));
        download.setEtag(cursor.getString(cursor.getColumnIndex("etag")));

        download.setDirectoryPath(cursor.getString(cursor.getColumnIndex("director_path")));
		download.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));

		download.setTotalBytes(cursor.getLong(cursor.getColumnIndex("total_bytes")));
		download.setDownloadedBytes(cursor.getLong(cursor.getColumnIndex("downloaded_bytes")));
		download.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex("last_modified_time")));
		download.setDownloadRate(cursor.getInt(cursor.getColumnIndex("download_rate")));
		download.setUsageCounter(cursor.getInt(cursor.getColumnIndex("usage_counter")));
		// The stored integer is turned back into a DownloadTask value, the reverse of the code
		// written by toContentValues.
		download.setResourceType(DownloadTask.fromCode(cursor.getInt(cursor.getColumnIndex("download_resource_type"))));
		return download;
	}

	public String getResourceUrl() {
        return resourceUrl;
    }

    public long getTotalBytes() {
		return totalBytes;
	}

	public int getDownloadRate() {
		return downloadRate;
	}

	public String getDownloadId() {
		return downloadId;
	}

	public long getDownloadedBytes() {
		return downloadedBytes;
	}

	public int getUsageCounter() {
		return usageCounter;
	}

	public String getDirectoryPath() {
		return directoryPath;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public String getFileName() {
		return fileName;
	}

	public DownloadTask getResourceType() {
		return resourceType;
	}

    public String getEtag(){
        return etag;
    }


    public void setDownloadUrl(String weightUrl) {
        this.downloadUrl = weightUrl;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

	public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
	}

	public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
	}

	public void setUsageCounter(int usageCounter) {
        this.usageCounter = usageCounter;
	}

	public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
	}

	public void setFileName(String fileName) {
        this.fileName = fileName;
	}

	public void setDownloadRate(int downloadRate) {
        this.downloadRate = downloadRate;
	}

	public void setResourceType(DownloadTask resourceType) {
        this.resourceType = resourceType;
	}

	public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setReservedText(String reservedText) {
		// Do Nothing
	}

	public void setReservedLong(long reservedLong) {
        // Do Nothing
	}

    public void  setEtag(String etag){
        this.etag = etag;
    }
    
    public String getDownloadUrl(){
        return downloadUrl;
    }
}
