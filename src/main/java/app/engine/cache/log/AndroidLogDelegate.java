/*
 * Sends log calls to android.util.Log, and debug serializes its arguments through the shared Gson
 * from TypeRegistry.
 */
package app.engine.cache.log;

import android.util.Log;

import app.engine.cache.types.TypeRegistry;

public class AndroidLogDelegate implements LogDelegate {

    @Override
    public void debug(String tag, Object... objects) {
        if (objects == null) {
            Log.d(tag, "null");
            return;
        }
        // The varargs array becomes a JSON array, e.g. debug("T", "a", 1) logs ["a",1] and a call
        // with no arguments logs [].
        String msg = TypeRegistry.getInstance().getAdapters().toJson(objects);
        Log.d(tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
