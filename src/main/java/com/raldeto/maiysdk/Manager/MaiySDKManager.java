package com.raldeto.maiysdk.Manager;

import android.content.Context;

/**
 * The SDK's process-wide state; isOpen tells that its panel has been shown.
 */
public class MaiySDKManager {
    private static MaiySDKManager instance;
    public boolean isOpen;

    public static synchronized MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        return instance;
    }
}
