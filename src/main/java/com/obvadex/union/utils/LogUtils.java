/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.obvadex.union.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "UnionSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
