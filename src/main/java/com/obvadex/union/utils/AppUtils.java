package com.obvadex.union.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obvadex.union.api.PayInfo;
import com.obvadex.union.inner.UnionSessionState;
import com.obvadex.union.link.AbsSdkPlugin;

public class AppUtils {

    /**
     * Hands an accepted order on to be paid: to the plugin when one is set, otherwise the server's
     * pay data, a pay page address, is opened for the user.
     */
    public static void startPay(Activity activity, PayInfo payInfo) {
        AbsSdkPlugin plugin = UnionSessionState.getSdkPlugin();
        if (plugin != null) {
            plugin.startPay(activity, payInfo);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo.getServerPayData())));
    }

    public static boolean usesLocalOrder(AbsSdkPlugin plugin) {
        return plugin != null && plugin.usesLocalOrder();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the SDK runs in its inner state: the stored "inner_state" flag, false when unset.
     */
    public static boolean isInnerState() {
        return SharedPrefsHelper.getBoolean("inner_state", false);
    }
}
