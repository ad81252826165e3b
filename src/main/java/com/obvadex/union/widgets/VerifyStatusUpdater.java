/*
 * Refreshes every status row on a VerifyActivity from stored flags and live session state. Most
 * rows read a boolean from SharedPrefsHelper under their own key and show verified or unverified
 * text in green or a failure color. The row views come from VerifyActivity's static getters. Three
 * rows instead ask UnionSessionState: initialization and whether logout and switch listeners are
 * registered. Optional info strings hide their view when nothing is stored. Because it writes to
 * views, it has to run on the main thread, as Android requires for view updates.
 */
package com.obvadex.union.widgets;

import android.graphics.Color;
import android.view.View;

import com.obvadex.union.api.OnLogoutListener;
import com.obvadex.union.inner.UnionSessionState;
import com.obvadex.union.utils.SharedPrefsHelper;

class VerifyStatusUpdater implements Runnable {

    /**
     * The activity whose views are written. It is fixed at construction, so each run updates that
     * same instance.
     */
    final VerifyActivity activity;

    VerifyStatusUpdater(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Initialization is read live from UnionSessionState rather than from preferences, so it
        // reflects the current session, not a stored flag.
        VerifyActivity.getInitStatusView(activity).setText(UnionSessionState.isInitialized() ? "已验证" : "未验证");
        VerifyActivity.getInitStatusView(activity).setTextColor(UnionSessionState.isInitialized() ? Color.GREEN : Color.RED);
        // The default false means a key that was never written shows as unverified. A fresh
        // install therefore starts with every preference-backed row unverified.
        boolean isCreate = SharedPrefsHelper.getBoolean("create_status",false);
        VerifyActivity.getCreateStatusView(activity).setText(isCreate ? "已验证" : "未验证");
        VerifyActivity.getCreateStatusView(activity).setTextColor(isCreate ? Color.GREEN : Color.RED);
        boolean isStart = SharedPrefsHelper.getBoolean("start_status",false);
        VerifyActivity.getStartStatusView(activity).setText(isStart ? "已验证" : "未验证");
        // Start uses the 0xFFE0E000 color rather than red when unverified. Restart, new intent,
        // back pressed, permissions result and logout do the same. The remaining rows use red.
        VerifyActivity.getStartStatusView(activity).setTextColor(isStart ? Color.GREEN : 0xFFE0E000);
        boolean isResume = SharedPrefsHelper.getBoolean("resume_status",false);
        VerifyActivity.getResumeStatusView(activity).setText(isResume ? "已验证" : "未验证");
        VerifyActivity.getResumeStatusView(activity).setTextColor(isResume ? Color.GREEN : Color.RED);
        boolean isPause = SharedPrefsHelper.getBoolean("pause_status",false);
        VerifyActivity.getPauseStatusView(activity).setText(isPause ? "已验证" : "未验证");
        VerifyActivity.getPauseStatusView(activity).setTextColor(isPause ? Color.GREEN : Color.RED);
        boolean isStop = SharedPrefsHelper.getBoolean("stop_status",false);
        VerifyActivity.getStopStatusView(activity).setText(isStop ? "已验证" : "未验证");
        VerifyActivity.getStopStatusView(activity).setTextColor(isStop ? Color.GREEN : Color.RED);
        boolean isDestroy = SharedPrefsHelper.getBoolean("destroy_status",false);
        VerifyActivity.getDestroyStatusView(activity).setText(isDestroy ? "已验证" : "未验证");
        VerifyActivity.getDestroyStatusView(activity).setTextColor(isDestroy ? Color.GREEN : Color.RED);
        boolean isReStart = SharedPrefsHelper.getBoolean("restart_status",false);
        VerifyActivity.getRestartStatusView(activity).setText(isReStart ? "已验证" : "未验证");
        VerifyActivity.getRestartStatusView(activity).setTextColor(isReStart ? Color.GREEN : 0xFFE0E000);
        boolean isNewIntent = SharedPrefsHelper.getBoolean("new_intent_status",false);
        VerifyActivity.getNewIntentStatusView(activity).setText(isNewIntent ? "已验证" : "未验证");
        VerifyActivity.getNewIntentStatusView(activity).setTextColor(isNewIntent ? Color.GREEN : 0xFFE0E000);
        boolean isBackPressed = SharedPrefsHelper.getBoolean("back_pressed_status",false);
        VerifyActivity.getBackPressedStatusView(activity).setText(isBackPressed ? "已验证" : "未验证");
        VerifyActivity.getBackPressedStatusView(activity).setTextColor(isBackPressed ? Color.GREEN : 0xFFE0E000);
        boolean isAResult = SharedPrefsHelper.getBoolean("a_result_status",false);
        VerifyActivity.getActivityResultStatusView(activity).setText(isAResult ? "已验证" : "未验证");
        VerifyActivity.getActivityResultStatusView(activity).setTextColor(isAResult ? Color.GREEN : Color.RED);
        boolean isPResult = SharedPrefsHelper.getBoolean("p_result_status",false);
        VerifyActivity.getPermissionsResultStatusView(activity).setText(isPResult ? "已验证" : "未验证");
        VerifyActivity.getPermissionsResultStatusView(activity).setTextColor(isPResult ? Color.GREEN : 0xFFE0E000);
        boolean isLogin = SharedPrefsHelper.getBoolean("login_status",false);
        VerifyActivity.getLoginStatusView(activity).setText(isLogin ? "已验证" : "未验证");
        VerifyActivity.getLoginStatusView(activity).setTextColor(isLogin ? Color.GREEN : Color.RED);
        boolean isLogout = SharedPrefsHelper.getBoolean("logout_status",false);
        VerifyActivity.getLogoutStatusView(activity).setText(isLogout ? "已验证" : "未验证");
        VerifyActivity.getLogoutStatusView(activity).setTextColor(isLogout ? Color.GREEN : 0xFFE0E000);
        // A listener counts as verified only while one is registered. If it is cleared to null,
        // the next run shows the row as unverified again.
        OnLogoutListener logoutListener = UnionSessionState.getLogoutListener();
        boolean isLogoutCallback = logoutListener != null;
        VerifyActivity.getLogoutListenerStatusView(activity).setText(isLogoutCallback ? "已验证" : "未验证");
        VerifyActivity.getLogoutListenerStatusView(activity).setTextColor(isLogoutCallback ? Color.GREEN : Color.RED);
        boolean isSwitchCallback = UnionSessionState.getSwitchListener() != null;
        VerifyActivity.getSwitchListenerStatusView(activity).setText(isSwitchCallback ? "已验证" : "未验证");
        VerifyActivity.getSwitchListenerStatusView(activity).setTextColor(isSwitchCallback ? Color.GREEN : Color.RED);
        boolean isExit = SharedPrefsHelper.getBoolean("exit_status",false);
        VerifyActivity.getExitStatusView(activity).setText(isExit ? "已验证" : "未验证");
        VerifyActivity.getExitStatusView(activity).setTextColor(isExit ? Color.GREEN : Color.RED);
        String roleInfo = SharedPrefsHelper.getString("exit_role_info",null);
        // When nothing is stored, the view is set to GONE. The text is still assigned, for example
        // "角色信息：null", but it is not displayed.
        VerifyActivity.getExitRoleInfoView(activity).setVisibility(roleInfo == null ? View.GONE : View.VISIBLE);
        VerifyActivity.getExitRoleInfoView(activity).setText("角色信息：" + roleInfo);
        boolean roleCreate = SharedPrefsHelper.getBoolean("role_create_status",false);
        VerifyActivity.getRoleCreateStatusView(activity).setText(roleCreate ? "已验证" : "未验证");
        VerifyActivity.getRoleCreateStatusView(activity).setTextColor(roleCreate ? Color.GREEN : Color.RED);
        boolean roleEnter = SharedPrefsHelper.getBoolean("role_enter_status",false);
        VerifyActivity.getRoleEnterStatusView(activity).setText(roleEnter ? "已验证" : "未验证");
        VerifyActivity.getRoleEnterStatusView(activity).setTextColor(roleEnter ? Color.GREEN : Color.RED);
        boolean roleChange = SharedPrefsHelper.getBoolean("role_change_status",false);
        VerifyActivity.getRoleChangeStatusView(activity).setText(roleChange ? "已验证" : "未验证");
        VerifyActivity.getRoleChangeStatusView(activity).setTextColor(roleChange ? Color.GREEN : Color.RED);
        // The three role info rows follow the same pattern as the exit role info. Each stored
        // string shows its view with a label prefix, and null hides it.
        String roleCreateInfo = SharedPrefsHelper.getString("role_info_create",null);
        VerifyActivity.getRoleCreateInfoView(activity).setVisibility(roleCreateInfo == null ? View.GONE : View.VISIBLE);
        VerifyActivity.getRoleCreateInfoView(activity).setText("创建角色：" + roleCreateInfo);
        String roleEnterInfo = SharedPrefsHelper.getString("role_info_enter",null);
        VerifyActivity.getRoleEnterInfoView(activity).setVisibility(roleEnterInfo == null ? View.GONE : View.VISIBLE);
        VerifyActivity.getRoleEnterInfoView(activity).setText("进入游戏：" + roleEnterInfo);
        String roleChangeInfo = SharedPrefsHelper.getString("role_info_change",null);
        VerifyActivity.getRoleChangeInfoView(activity).setVisibility(roleChangeInfo == null ? View.GONE : View.VISIBLE);
        VerifyActivity.getRoleChangeInfoView(activity).setText("角色变化：" + roleChangeInfo);

        boolean isPay = SharedPrefsHelper.getBoolean("pay_status",false);
        // The ternaries are written negated here, but the mapping is the same as the other rows:
        // true gives verified text in green, false gives unverified text in red.
        VerifyActivity.getPayStatusView(activity).setText(!isPay ? "未验证":"已验证");
        VerifyActivity.getPayStatusView(activity).setTextColor(!isPay ? Color.RED:Color.GREEN);
        String payInfo = SharedPrefsHelper.getString("pay_info",null);
        // Pay info is shown only when a string is stored under pay_info. Otherwise the view is
        // GONE.
        VerifyActivity.getPayInfoView(activity).setVisibility(payInfo == null ? View.GONE : View.VISIBLE);
        VerifyActivity.getPayInfoView(activity).setText("支付信息：" + payInfo);

    }

}
