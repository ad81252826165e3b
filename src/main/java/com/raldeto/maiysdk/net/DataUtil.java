package com.raldeto.maiysdk.net;

import android.content.Context;

public class DataUtil {
    public static final String PREFS_NAME = "maiysdk";

    /**
     * The stored agent flag (0, 1 or another value), 0 when none is stored.
     */
    public static int getAgentFlag(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("agent_flag", 0);
    }
}
