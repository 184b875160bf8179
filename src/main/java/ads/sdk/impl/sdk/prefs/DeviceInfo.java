/*
 * Stores and loads typed settings in Android SharedPreferences. It uses either a per-instance file
 * named after the SDK instance key or one shared file that is opened lazily. Writes go through
 * putValueWithEditor, which picks an editor call from the value's runtime type (a null value
 * removes the key), and then through commitOrApply. Reads go through getValueFromPreferences,
 * which picks a getter from the requested class and falls back to the default on a missing key, a
 * null result or any throwable. The static sdk, set by each non-secondary instance that is
 * constructed, decides whether writes commit or apply.
 */
package ads.sdk.impl.sdk.prefs;

import adsdk.impl.core.sdk.tasks.ContextRunnable;
import adsdk.impl.core.sdk.tasks.TaskQueues;
import renbezo.mediation.core.runtime.SessionLogger;
import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SdkSettings;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.Utils;

import java.util.Set;

public final class DeviceInfo
{
    /**
     * Per-instance file used by getValue, setValue and removeValue.
     */
    public final SharedPreferences preferences;
    /**
     * Until a non-secondary instance is constructed this is null, and commitOrApply always uses
     * apply.
     */
    public static SdkContext sdk;
    public static SharedPreferences defaultPreferences;
    
    public DeviceInfo(SdkContext sdk) {
        // Including the instance key gives each SDK instance its own file; mode 0 is the private
        // mode.
        final String preferencesName = "com.applovin.sdk.preferences." + sdk.getInstanceKey();
        this.preferences = sdk.getContext().getSharedPreferences(preferencesName, 0);
        // Secondary instances keep their own file but never replace the static sdk, so the last
        // non-secondary instance built wins.
        if (!sdk.isSecondaryInstance()) {
            DeviceInfo.sdk = sdk;
        }
    }
    
    // Commits synchronously when enabled, moving the commit off the main thread; otherwise applies.
    public static void commitOrApply(final SharedPreferences.Editor editor) {
        try {
            if (DeviceInfo.sdk != null && DeviceInfo.sdk.getSetting(SdkSettings.USE_PREFERENCES_COMMIT)) {
                // Off the main thread the blocking commit runs directly on the caller.
                if (!Utils.isMainThread()) {
                    editor.commit();
                    return;
                }
                // On the main thread the commit is queued in the background; with no task manager
                // it falls through to apply.
                if (DeviceInfo.sdk.getTaskManager() != null) {
                    DeviceInfo.sdk.getTaskManager().submit(new ContextRunnable(DeviceInfo.sdk, new Runnable() {
                        @Override
                        public void run() {
                            editor.commit();
                        }
                    }), TaskQueues.QueueType.BACKGROUND);
                    return;
                }
            }
            editor.apply();
        }
        catch (Throwable e) {
            // Any failure is logged and swallowed, so the caller never sees that the edits may not
            // have been written.
            SessionLogger.logException("SharedPreferencesManager", "Unable to apply changes", e);
        }
    }
    
    @Nullable
    public static <T> T getValueFromPreferences(final String s, @Nullable T o, final Class clazz, final SharedPreferences sharedPreferences) {
        // Disk reads are allowed for this lookup and the old policy is restored in finally,
        // whichever path returns.
        final StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            // A missing key returns the caller's default unchanged, including null.
            if (!sharedPreferences.contains(s)) {
                return o;
            }
            Object o2;
            if (Boolean.class.equals(clazz)) {
                o2 = o != null ? sharedPreferences.getBoolean(s, ((Boolean) o).booleanValue())
                        : sharedPreferences.getBoolean(s, false);
            }
            else if (Float.class.equals(clazz)) {
                o2 = o != null ? sharedPreferences.getFloat(s, ((Float) o).floatValue())
                        : sharedPreferences.getFloat(s, 0.0f);
            }
            else if (Integer.class.equals(clazz)) {
                // A Long default is narrowed with intValue, so 7L becomes 7, while 4294967296L
                // keeps only its low 32 bits and becomes 0.
                o2 = o != null
                        ? sharedPreferences.getInt(s,
                        o.getClass().equals(Long.class) ? ((Long) o).intValue() : ((Integer) o).intValue())
                        : sharedPreferences.getInt(s, 0);
            }
            else if (Long.class.equals(clazz)) {
                // An Integer default is widened, so 7 becomes 7L.
                o2 = o != null
                        ? sharedPreferences.getLong(s,
                        o.getClass().equals(Integer.class) ? ((Integer) o).longValue() : ((Long) o).longValue())
                        : sharedPreferences.getLong(s, 0L);
            }
            else if (Double.class.equals(clazz)) {
                // Doubles are stored as their raw long bits
                o2 = o != null
                        ? Double.longBitsToDouble(sharedPreferences.getLong(s,
                        Double.doubleToRawLongBits(((Double) o).doubleValue())))
                        : Double.longBitsToDouble(sharedPreferences.getLong(s, 0L));
            }
            else if (String.class.equals(clazz)) {
                o2 = sharedPreferences.getString(s, (String) o);
            }
            else if (Set.class.isAssignableFrom(clazz)) {
                o2 = sharedPreferences.getStringSet(s, (Set) o);
            }
            else {
                // An unsupported class reads nothing and returns the default.
                o2 = o;
            }
            // A null read, such as a stored null string, falls back to the default.
            if (o2 == null) {
                return o;
            }
            // If the stored value does not match clazz, cast throws and the catch below returns
            // the default.
            return (T) clazz.cast(o2);
        }
        catch (Throwable t) {
            // A stored value of another type makes the typed getter throw, which lands here and
            // yields the default.
            SessionLogger.logException("SharedPreferencesManager", "Error getting value for key: " + s, t);
            return o;
        }
        finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }
    
    @Nullable
    public static <T> T getStoredValue(final SettingKey2<T> key, @Nullable final T t, final Context context) {
        // The key supplies both the name and the class that chooses the getter.
        return getValueFromPreferences(key.getName(), t, key.getType(), getPreferences(context));
    }
    
    public static SharedPreferences getPreferences(final Context context) {
        // The context of the first call opens the shared file, and later contexts are ignored.
        if (DeviceInfo.defaultPreferences == null) {
            DeviceInfo.defaultPreferences = context.getSharedPreferences("com.applovin.sdk.shared", 0);
        }
        return DeviceInfo.defaultPreferences;
    }
    
    public static <T> void putValueWithEditor(final String s, @Nullable final T t, final SharedPreferences sharedPreferences, SharedPreferences.Editor edit) {
        // A caller-supplied editor is only staged, never committed here; the caller must commit or
        // apply it.
        final boolean b = edit != null;
        boolean putString = true;
        // Without an editor, sharedPreferences must be non-null.
        if (!b) {
            edit = sharedPreferences.edit();
        }
        if (t != null) {
            if (t instanceof Boolean) {
                final boolean b2 = (Boolean)t;
                edit.putBoolean(s, b2);
            }
            else if (t instanceof Float) {
                final float n = (Float)t;
                edit.putFloat(s, n);
            }
            else if (t instanceof Integer) {
                final int n2 = (Integer)t;
                edit.putInt(s, n2);
            }
            else if (t instanceof Long) {
                final long n3 = (Long)t;
                edit.putLong(s, n3);
            }
            else if (t instanceof Double) {
                // The value is written as raw long bits to match the Double branch of the read
                // path.
                final long n4 = Double.doubleToRawLongBits((Double)t);
                edit.putLong(s, n4);
            }
            else if (t instanceof String) {
                final String s2 = (String)t;
                edit.putString(s, s2);
            }
            else if (t instanceof Set) {
                final Set set = (Set)t;
                edit.putStringSet(s, set);
            }
            else {
                // An unsupported type writes nothing and also skips the commit of an editor
                // created here.
                SessionLogger.logWarn("SharedPreferencesManager", "Unable to put default value of invalid type: " + t);
                putString = false;
            }
        }
        else {
            // A null value removes the key, and that removal is still committed below.
            edit.remove(s);
        }
        // Only editors created in this method are committed.
        if (putString && !b) {
            commitOrApply(edit);
        }
    }
    
    public static <T> void removeStoredValue(final SettingKey2<T> key, final Context context) {
        commitOrApply(getPreferences(context).edit().remove(key.getName()));
    }
    
    public static <T> void setStoredValue(final SettingKey2<T> key, @Nullable final T t, final Context context) {
        // The null editor makes putValueWithEditor create, fill and commit its own editor on the
        // shared file.
        putValueWithEditor(key.getName(), t, getPreferences(context), null);
    }
    
    public <T> void putValueInPreferences(final String s, @Nullable final T t, final SharedPreferences sharedPreferences) {
        putValueWithEditor(s, t, sharedPreferences, null);
    }
    
    @Nullable
    public <T> T getValue(final SettingKey2<T> key, @Nullable final T t) {
        return this.getValueFrom(key, t, this.preferences);
    }
    
    @Nullable
    public <T> T getValueFrom(final SettingKey2<T> key, @Nullable final T t, final SharedPreferences sharedPreferences) {
        return getValueFromPreferences(key.getName(), t, key.getType(), sharedPreferences);
    }
    
    public <T> void putValueWithEditorOnly(final String s, @Nullable final T t, final SharedPreferences.Editor editor) {
        // No preferences are needed because the editor is given, and nothing is committed here.
        putValueWithEditor(s, t, null, editor);
    }
    
    public <T> void putValueTo(final SettingKey2<T> key, @Nullable final T t, final SharedPreferences sharedPreferences) {
        this.putValueInPreferences(key.getName(), t, sharedPreferences);
    }
    
    public <T> void removeValue(final SettingKey2<T> key) {
        // The removal is committed or applied right away through commitOrApply.
        commitOrApply(this.preferences.edit().remove(key.getName()));
    }
    
    public <T> void setValue(final SettingKey2<T> key, @Nullable final T t) {
        this.putValueTo(key, t, this.preferences);
    }
    
    public void clearPreferences(final SharedPreferences sharedPreferences) {
        // Removes every key in the given file, not just the keys written through this class.
        commitOrApply(sharedPreferences.edit().clear());
    }
}
