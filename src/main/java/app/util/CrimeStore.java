/*
 * Saves read records as one JSON array in a file in the app's files directory, and loads them back
 * into RecordInfo objects. saveRecords rewrites the whole file, so the file only ever holds the
 * list from the last save. loadRecords returns an empty list until the first save. IO and JSON
 * errors from either method are passed on to the caller.
 */
package app.util;

import android.content.Context;

import com.sky.sea.net.request.RecordInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File store for the read records (scroll times, gyro readings, open flags) collected while an
 * article or topic is read and sent with the next read-reward request. Callers fall back to the
 * "ArticleBrowserRecord" preference when a load or save throws.
 */
public class CrimeStore {

    private static final String FILE_NAME = "read_records.json";

    private final File file;

    public CrimeStore(Context context) {
        // The directory comes from the application context, so every instance, whatever context
        // built it, points at the same file.
        this.file = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
    }

    /**
     * An empty list when nothing was saved yet.
     */
    public ArrayList<RecordInfo> loadRecords() throws IOException, JSONException {
        ArrayList<RecordInfo> records = new ArrayList<>();
        if (!file.exists()) {
            return records;
        }
        // The whole file is read into one array sized from its length. The loop repeats because
        // read may return fewer bytes than asked, and it stops early at the end of the stream.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
        }
        // A file that does not hold a JSON array, such as an empty file, throws JSONException
        // here.
        JSONArray array = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            RecordInfo info = new RecordInfo();
            // Missing keys fall back to "" and false, so a partial object still produces a record.
            info.setArticleid(o.optString("articleid", ""));
            info.setScrollTime(o.optString("scrollTime", ""));
            info.setScroll(o.optString("scroll", ""));
            info.setGyroSensor(o.optString("gyroSensor", ""));
            info.setIsopen(o.optBoolean("isopen", false));
            records.add(info);
        }
        return records;
    }

    public void saveRecords(List<RecordInfo> records) throws IOException, JSONException {
        JSONArray array = new JSONArray();
        if (records != null) {
            for (RecordInfo info : records) {
                JSONObject o = new JSONObject();
                // JSONObject.put removes the key when the value is null, and loadRecords then
                // reads that field back as "".
                o.put("articleid", info.getArticleid());
                o.put("scrollTime", info.getScrollTime());
                o.put("scroll", info.getScroll());
                o.put("gyroSensor", info.getGyroSensor());
                o.put("isopen", info.isIsopen());
                array.put(o);
            }
        }
        // Opening without append truncates the file first, so saving a null or empty list writes
        // [].
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
