/*
 * Holds the SDK's state for the whole process in static fields, with no instance ever made. The
 * game fills it at startup with the context, app id, user id, listeners and the initialized flag.
 * Other classes read it later through the getters. Nothing is synchronized, so values set on one
 * thread carry no visibility guarantee for another.
 */
package com.obvadex.union.inner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.obvadex.union.api.OnLogoutListener;
import com.obvadex.union.api.OnSwitchAccountListener;
import com.obvadex.union.link.AbsSdkPlugin;

/**
 * The SDK's process-wide session: what the game sets when it starts the SDK, read by the pay flow
 * and the check screen.
 */
public class UnionSessionState {
    /**
     * Holds the application context, set through setContext.
     */
    private static Context context;
    /**
     * Kept as given, with no lifecycle tracking; it stays set until replaced.
     */
    private static Activity activity;
    /**
     * Null unless a caller hands a plugin in; code that reads it treats null as having no plugin.
     */
    private static AbsSdkPlugin sdkPlugin;
    private static String userId;
    /**
     * 0 until setAppId is called.
     */
    private static long appId;
    private static boolean initialized;
    private static OnLogoutListener logoutListener;
    private static OnSwitchAccountListener switchListener;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Stores getApplicationContext(), so an Activity passed here is not kept; a null argument
        // throws NullPointerException.
        UnionSessionState.context = context.getApplicationContext();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        UnionSessionState.activity = activity;
    }

    /**
     * The version code of the app the SDK runs in, 0 when it can't be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // Uses the deprecated int versionCode field; a package the manager cannot find gives 0
            // instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static AbsSdkPlugin getSdkPlugin() {
        return sdkPlugin;
    }

    public static void setSdkPlugin(AbsSdkPlugin sdkPlugin) {
        UnionSessionState.sdkPlugin = sdkPlugin;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        UnionSessionState.userId = userId;
    }

    public static long getAppId() {
        return appId;
    }

    public static void setAppId(long appId) {
        UnionSessionState.appId = appId;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        UnionSessionState.initialized = initialized;
    }

    public static OnLogoutListener getLogoutListener() {
        return logoutListener;
    }

    public static void setLogoutListener(OnLogoutListener logoutListener) {
        UnionSessionState.logoutListener = logoutListener;
    }

    public static OnSwitchAccountListener getSwitchListener() {
        return switchListener;
    }

    public static void setSwitchListener(OnSwitchAccountListener switchListener) {
        UnionSessionState.switchListener = switchListener;
    }
}
