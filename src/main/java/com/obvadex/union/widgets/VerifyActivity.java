/*
 * Shows the integration check screen, one row per check. onCreate inflates the layout, finds each
 * row's status or info TextView and keeps it in a field, and wires the reopen button. Each
 * onResume posts a VerifyStatusUpdater built with this activity. The static package-private
 * getters give classes in this package access to the stored views.
 */
package com.obvadex.union.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvadex.union.R;

/**
 * The integration check screen: one row a check, refreshed by VerifyStatusUpdater each time the
 * screen shows.
 */
public class VerifyActivity extends Activity {

    /**
     * Each field is set once in onCreate from the layout and stays null before that; views missing
     * from the layout also leave them null.
     */
    private TextView initStatusView;
    private TextView createStatusView;
    private TextView startStatusView;
    private TextView resumeStatusView;
    private TextView pauseStatusView;
    private TextView stopStatusView;
    private TextView destroyStatusView;
    private TextView restartStatusView;
    private TextView newIntentStatusView;
    private TextView backPressedStatusView;
    private TextView activityResultStatusView;
    private TextView permissionsResultStatusView;
    private TextView loginStatusView;
    private TextView logoutStatusView;
    private TextView logoutListenerStatusView;
    private TextView switchListenerStatusView;
    private TextView exitStatusView;
    /**
     * Info views hold details for a check, next to the status view of the same check.
     */
    private TextView exitRoleInfoView;
    private TextView roleCreateStatusView;
    private TextView roleEnterStatusView;
    private TextView roleChangeStatusView;
    private TextView roleCreateInfoView;
    private TextView roleEnterInfoView;
    private TextView roleChangeInfoView;
    private TextView payStatusView;
    private TextView payInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.union_activity_verify);
        // The ids come from union_activity_verify, so a view removed from that layout leaves its
        // field null without an error here.
        initStatusView = findViewById(R.id.verify_init_status);
        createStatusView = findViewById(R.id.verify_create_status);
        startStatusView = findViewById(R.id.verify_start_status);
        resumeStatusView = findViewById(R.id.verify_resume_status);
        pauseStatusView = findViewById(R.id.verify_pause_status);
        stopStatusView = findViewById(R.id.verify_stop_status);
        destroyStatusView = findViewById(R.id.verify_destroy_status);
        restartStatusView = findViewById(R.id.verify_restart_status);
        newIntentStatusView = findViewById(R.id.verify_new_intent_status);
        backPressedStatusView = findViewById(R.id.verify_back_pressed_status);
        activityResultStatusView = findViewById(R.id.verify_activity_result_status);
        permissionsResultStatusView = findViewById(R.id.verify_permissions_result_status);
        loginStatusView = findViewById(R.id.verify_login_status);
        logoutStatusView = findViewById(R.id.verify_logout_status);
        logoutListenerStatusView = findViewById(R.id.verify_logout_listener_status);
        switchListenerStatusView = findViewById(R.id.verify_switch_listener_status);
        exitStatusView = findViewById(R.id.verify_exit_status);
        exitRoleInfoView = findViewById(R.id.verify_exit_role_info);
        roleCreateStatusView = findViewById(R.id.verify_role_create_status);
        roleEnterStatusView = findViewById(R.id.verify_role_enter_status);
        roleChangeStatusView = findViewById(R.id.verify_role_change_status);
        roleCreateInfoView = findViewById(R.id.verify_role_create_info);
        roleEnterInfoView = findViewById(R.id.verify_role_enter_info);
        roleChangeInfoView = findViewById(R.id.verify_role_change_info);
        payStatusView = findViewById(R.id.verify_pay_status);
        payInfoView = findViewById(R.id.verify_pay_info);
        // Unlike the rows, the reopen button is not stored and is only looked up to attach its
        // listener.
        findViewById(R.id.verify_reopen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new VerifyActivityLauncher with this screen on each click and runs it
                // right away.
                new VerifyActivityLauncher(VerifyActivity.this).run();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so the rows are refreshed each time the screen comes back, not
        // only the first time. On the main thread runOnUiThread runs the task at once, before
        // onResume returns.
        runOnUiThread(new VerifyStatusUpdater(this));
    }

    /**
     * Static and package-private, so only classes in this package can read these views; each
     * getter returns the field as stored, null before onCreate.
     */
    static TextView getInitStatusView(VerifyActivity activity) {
        return activity.initStatusView;
    }

    static TextView getCreateStatusView(VerifyActivity activity) {
        return activity.createStatusView;
    }

    static TextView getStartStatusView(VerifyActivity activity) {
        return activity.startStatusView;
    }

    static TextView getResumeStatusView(VerifyActivity activity) {
        return activity.resumeStatusView;
    }

    static TextView getPauseStatusView(VerifyActivity activity) {
        return activity.pauseStatusView;
    }

    static TextView getStopStatusView(VerifyActivity activity) {
        return activity.stopStatusView;
    }

    static TextView getDestroyStatusView(VerifyActivity activity) {
        return activity.destroyStatusView;
    }

    static TextView getRestartStatusView(VerifyActivity activity) {
        return activity.restartStatusView;
    }

    static TextView getNewIntentStatusView(VerifyActivity activity) {
        return activity.newIntentStatusView;
    }

    static TextView getBackPressedStatusView(VerifyActivity activity) {
        return activity.backPressedStatusView;
    }

    static TextView getActivityResultStatusView(VerifyActivity activity) {
        return activity.activityResultStatusView;
    }

    static TextView getPermissionsResultStatusView(VerifyActivity activity) {
        return activity.permissionsResultStatusView;
    }

    static TextView getLoginStatusView(VerifyActivity activity) {
        return activity.loginStatusView;
    }

    static TextView getLogoutStatusView(VerifyActivity activity) {
        return activity.logoutStatusView;
    }

    static TextView getLogoutListenerStatusView(VerifyActivity activity) {
        return activity.logoutListenerStatusView;
    }

    static TextView getSwitchListenerStatusView(VerifyActivity activity) {
        return activity.switchListenerStatusView;
    }

    static TextView getExitStatusView(VerifyActivity activity) {
        return activity.exitStatusView;
    }

    /**
     * The exit check has a status and a role info view, like the role checks below.
     */
    static TextView getExitRoleInfoView(VerifyActivity activity) {
        return activity.exitRoleInfoView;
    }

    static TextView getRoleCreateStatusView(VerifyActivity activity) {
        return activity.roleCreateStatusView;
    }

    static TextView getRoleEnterStatusView(VerifyActivity activity) {
        return activity.roleEnterStatusView;
    }

    static TextView getRoleChangeStatusView(VerifyActivity activity) {
        return activity.roleChangeStatusView;
    }

    static TextView getRoleCreateInfoView(VerifyActivity activity) {
        return activity.roleCreateInfoView;
    }

    static TextView getRoleEnterInfoView(VerifyActivity activity) {
        return activity.roleEnterInfoView;
    }

    static TextView getRoleChangeInfoView(VerifyActivity activity) {
        return activity.roleChangeInfoView;
    }

    /**
     * The pay check likewise keeps a status view and an info view.
     */
    static TextView getPayStatusView(VerifyActivity activity) {
        return activity.payStatusView;
    }

    static TextView getPayInfoView(VerifyActivity activity) {
        return activity.payInfoView;
    }
}
