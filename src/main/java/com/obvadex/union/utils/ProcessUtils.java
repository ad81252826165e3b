/*
 * Finds the name of the current process and tests whether it equals the app's package name. From
 * API 28 on it uses Application.getProcessName. Below that it reaches ActivityThread through
 * reflection, trying three sources in order, and calls its currentProcessName. Every reflective
 * step swallows exceptions and returns null or "", so any failure ends in an empty name and
 * isMainProcess returning false.
 */
package com.obvadex.union.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProcessUtils {
    /**
     * Reads the static field, which is why get is passed a null receiver.
     */
    private static Object getActivityThread() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Field sCurrentActivityThread = activityThreadClass.getDeclaredField("sCurrentActivityThread");
            sCurrentActivityThread.setAccessible(true);
            return sCurrentActivityThread.get(null);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Tries the static field, then the static currentActivityThread() method, then the
     * Application's loaded-APK record. The first non-null result wins.
     */
    private static Object resolveActivityThread(Context context) {
        Object activityThreadObj = getActivityThread();
        if (activityThreadObj != null) {
            return activityThreadObj;
        }
        activityThreadObj = getCurrentActivityThread();
        if (activityThreadObj != null) {
            return activityThreadObj;
        }

        return getActivityThreadFromLoadedApk(context);
    }

    private static Object getCurrentActivityThread() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method m = activityThreadClass.getMethod("currentActivityThread");
            return m.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * mLoadedApk is declared on Application, so the context must be an Application instance. For
     * any other context, Field.get throws, and a null mLoadedApk causes a NullPointerException;
     * both are caught and give null.
     */
    private static Object getActivityThreadFromLoadedApk(Context context) {
        try {
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);

            Object mLoadedApkValue = mLoadedApkField.get(context);
            Field mActivityThreadField = mLoadedApkValue.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);

            return mActivityThreadField.get(mLoadedApkValue);
        } catch (Exception e) {
            return null;
        }

    }


    public static String getProcessName(Context context) {
        // Application.getProcessName exists only from API 28 (P).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return getProcessNameByReflection(context);
        }
        return Application.getProcessName();
    }

    private static String getProcessNameByReflection(Context context) {
        Object activityThread = resolveActivityThread(context);
        if (activityThread == null) {
            return "";
        }
        // It stays "" if the method cannot be found or invoked.
        String processName = "";
        try {
            // getMethod finds only public methods. A missing or failing method leaves the name as
            // "".
            Method currentProcessNameMethod = activityThread.getClass().getMethod("currentProcessName");
            currentProcessNameMethod.setAccessible(true);
            processName = (String) currentProcessNameMethod.invoke(activityThread);
        } catch (Exception e) {

        }
        return processName;
    }

    /**
     * Only an exact match counts, so a secondary process named "package:suffix" or an unknown name
     * returns false.
     */
    public static boolean isMainProcess(Context context) {
        if (null == context) {
            return false;
        }
        String processName = getProcessName(context);

        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }
}
