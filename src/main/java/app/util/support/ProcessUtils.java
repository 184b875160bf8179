/*
 * Finds the current process name and tests whether it is the app's main process. getProcessName
 * tries three sources in order: the API 28 Application call, reflection on ActivityThread, then a
 * scan of running processes by pid. It keeps the first non-empty answer in a static field for
 * later calls.
 */
package app.util.support;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 获取进程号对应的进程名
 *
 */
public class ProcessUtils {

    public static String processName;

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        // A null or empty result does not count as cached, so a failed lookup is retried on the
        // next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameReflect();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromActivityManager(context);
        return processName;
    }

    public static String getProcessNameFromApplication() {
        String processName = null;
        //Android版本在9以上可以使用方法直接获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }
        return processName;
    }

    public static String getProcessNameFromActivityManager(Context context) {
        if (context == null) {
            return null;
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                // Only the entry whose pid matches this process is used. Null is returned when no
                // entry matches or the list is unavailable.
                for (RunningAppProcessInfo procInfo : runningAppProcesses) {
                    if (procInfo.pid == pid) {
                        //找到当前进程，返回进程名
                        return procInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过反射获取 ActivityThread 获取当前进程名
     */
    public static String getProcessNameReflect() {
        String processName = null;
        try {
            // Loads the class without initialising it and calls its static method through invoke
            // with a null receiver. Any failure, including a missing method, is printed and yields
            // null.
            Class clazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 通过进程名判断当前进程是否为主进程
     *
     * @return true - 当前进程为主进程, false - 其他
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();
        String processName = getProcessName(context);
        // By default the main process is named after the package, while extra processes get a
        // suffix, so equality picks out the main one. A null name yields false.
        return packageName.equals(processName);
    }

}
