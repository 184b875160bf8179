package app.util;

import android.text.TextUtils;

import app.util.prefs.PrefsHelper;

import com.sky.sea.net.response.ReadTaskRecordResponse;

/**
 * Keeps the last read-task state the server reported (reward gold, total, shown flag, remaining),
 * so a page opened later can draw the read-task bar before its own request returns.
 */
public class ReadTaskRecordStore {

    private static final String KEY = "ReadTaskRecord";

    public static void saveReadTaskRecord(int readRewardgold, int readTotalNum, int readIsShow, int readRemainNum) {
        ReadTaskRecordResponse record = new ReadTaskRecordResponse(readRewardgold, readTotalNum, readIsShow, readRemainNum);
        PrefsHelper.putString(KEY, record.getJsonString());
    }

    /**
     * Null when nothing was saved yet or the saved text no longer parses.
     */
    public static ReadTaskRecordResponse getReadTaskRecord() {
        String json = PrefsHelper.getString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ReadTaskRecordResponse.getclazz(json);
    }
}
