/*
 * Opens the SDK's single private preferences file and reads typed values from it. The key-only
 * helpers go through the session's stored context.
 */
package com.obvadex.union.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvadex.union.inner.UnionSessionState;

/**
 * Reads the SDK's flags from its one preferences file, through the session's context.
 */
public class SharedPrefsHelper {
    public static final String PREFS_NAME = "union_sdk";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Depends on UnionSessionState.setContext having run first; with no context stored, the call
     * fails on a null context.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences(UnionSessionState.getContext()).getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences(UnionSessionState.getContext()).getString(key, defValue);
    }
}
