/*
 * Finds the current process name and caches it in a static field. It first looks up this pid in
 * the ActivityManager's running-process list, then falls back to reading /proc. isMainProcess
 * compares that name with the package name.
 */
package sdk.component.net.http.kit.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

public class ProcessNames {
   public static String cachedName;

   public static String getProcessName(Context ctx) {
      String name = cachedName;
      // A null or empty cache means a fresh lookup, so a failed earlier lookup is tried again on
      // the next call.
      if (!TextUtils.isEmpty(name)) {
         return name;
      } else {
         try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = mActivityManager.getRunningAppProcesses().iterator();

            while(iterator.hasNext()) {
               ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
               if (appProcess.pid == pid) {
                  cachedName = appProcess.processName;
                  return appProcess.processName;
               }
            }
         } catch (Exception e) {
            // Any exception during the lookup is printed and ends in the /proc fallback.
            e.printStackTrace();
         }

         // Also reached when no running process entry matches this pid.
         cachedName = readProcessName();
         return cachedName;
      }
   }

   // Falls back to the NUL-terminated name in /proc/<pid>/cmdline.
   public static String readProcessName() {
      String processName = null;
      BufferedReader reader = null;

      try {
         // ISO-8859-1 maps each byte to one char, so reading chars yields the raw bytes.
         reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/" + "cmdline"), "iso-8859-1"));

         int c;
         StringBuilder builder;
         // Stops at the first NUL (0) or end of stream (-1). For example "pkg:remote" followed by
         // NUL and arguments gives "pkg:remote".
         for(builder = new StringBuilder(); (c = reader.read()) > 0; builder.append((char)c)) {
         }

         processName = builder.toString();
      } catch (Throwable e) {
         // Any failure yields null; the finally block still closes the reader.
         return null;
      } finally {
         try {
            if (reader != null) {
               reader.close();
            }
         } catch (Exception ignored) {
         }

      }

      return processName;
   }

   // Secondary processes carry a ':' suffix after the package name.
   public static boolean isMainProcess(Context context) {
      String processName = getProcessName(context);

      // For example, "pkg:remote" returns false here.
      if (processName != null && processName.contains(":")) {
         return false;
      }

      // A null name returns false; only an exact match with the package name returns true.
      return processName != null && processName.equals(context.getPackageName());
   }
}
