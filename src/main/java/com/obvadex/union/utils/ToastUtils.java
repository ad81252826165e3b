package com.obvadex.union.utils;

import android.widget.Toast;

import com.obvadex.union.inner.UnionSessionState;

public class ToastUtils {

    /**
     * Shows a short toast through the session's context. Call it on the main thread.
     */
    public static void show(String msg) {
        Toast.makeText(UnionSessionState.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
