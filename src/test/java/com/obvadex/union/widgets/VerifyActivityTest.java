/*
 * Tests for the verification screen, whose rows report each integration step. Some rows come from
 * session state set in setUp: initialized, a logout listener present, and no switch listener. The
 * rest come from flags in SharedPrefsHelper's preferences. Each row shows a status text and
 * colour. The tests also check that flags are re-read when the screen resumes, and that the reopen
 * control starts a new instance of the screen.
 */
package com.obvadex.union.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obvadex.union.R;
import com.obvadex.union.inner.UnionSessionState;
import com.obvadex.union.utils.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UnionSessionState.setContext(app);
        // These session values set the rows: init and logout listener show as verified, and the
        // switch listener, left null, does not.
        UnionSessionState.setInitialized(true);
        UnionSessionState.setLogoutListener(() -> { });
        UnionSessionState.setSwitchListener(null);
    }

    /**
     * Checks both the row's text and its text colour, because the two change together.
     */
    private static void assertRow(VerifyActivity activity, int id, String text, int color) {
        TextView row = activity.findViewById(id);
        assertEquals(text, row.getText().toString());
        assertEquals(color, row.getCurrentTextColor());
    }

    @Test
    public void rowsFollowSessionStateAndStoredFlags() {
        // Only the create and pay flags and the pay info are stored. The resume and start rows
        // therefore stay unverified.
        SharedPrefsHelper.getPreferences(app).edit()
                .putBoolean("create_status", true)
                .putBoolean("pay_status", true)
                .putString("pay_info", "6 CNY")
                .apply();
        ActivityController<VerifyActivity> controller = Robolectric.buildActivity(VerifyActivity.class).setup();
        VerifyActivity activity = controller.get();

        assertRow(activity, R.id.verify_init_status, "已验证", Color.GREEN);
        assertRow(activity, R.id.verify_create_status, "已验证", Color.GREEN);
        assertRow(activity, R.id.verify_resume_status, "未验证", Color.RED);
        // The start row is unverified like the resume row, but it uses the yellow 0xFFE0E000
        // rather than red.
        assertRow(activity, R.id.verify_start_status, "未验证", 0xFFE0E000);
        assertRow(activity, R.id.verify_logout_listener_status, "已验证", Color.GREEN);
        assertRow(activity, R.id.verify_switch_listener_status, "未验证", Color.RED);
        assertRow(activity, R.id.verify_pay_status, "已验证", Color.GREEN);
        TextView payInfo = activity.findViewById(R.id.verify_pay_info);
        assertEquals(View.VISIBLE, payInfo.getVisibility());
        // The stored pay info is shown after the fixed label prefix. Role create info has nothing
        // stored, so its row is hidden.
        assertEquals("支付信息：6 CNY", payInfo.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.verify_role_create_info).getVisibility());

        // Shown again, the screen reads the flags anew.
        SharedPrefsHelper.getPreferences(app).edit().putBoolean("resume_status", true).apply();
        // Pause followed by resume on the same activity is enough to make it re-read the flag. No
        // new activity is built.
        controller.pause().resume();
        assertRow(activity, R.id.verify_resume_status, "已验证", Color.GREEN);
    }

    @Test
    public void reopenStartsAFreshVerifyActivity() {
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // The reopen control starts a new VerifyActivity, which is checked by the started intent's
        // component class name.
        activity.findViewById(R.id.verify_reopen).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), started.getComponent().getClassName());
    }
}
