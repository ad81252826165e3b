/*
 * The example: a game doing its part with the two SDKs, under Robolectric (the Android here).
 * Run it with: mvn -q test -Dtest=ExampleGame
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.union.api.OnLogoutListener;
import com.obvadex.union.api.OnSwitchAccountListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.inner.PayHelper;
import com.obvadex.union.inner.ServerUrls;
import com.obvadex.union.inner.UnionSessionState;
import com.obvadex.union.utils.ProcessUtils;
import com.obvadex.union.widgets.VerifyActivity;
import com.raldeto.maiysdk.ui.activity.MLScreenRecordApplyActivity;
import com.raldeto.maiysdk.ui.activity.MLVideoListActivity;
import com.raldeto.maiysdk.widget.mediaprojection.utils.FileUtils;
import com.raldeto.maiysdk.widget.mediaprojection.utils.MediaProjectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import paycenter.PayCenterStub;

/**
 * Runs the whole game session as one Robolectric test on a simulated Android, so the SDK calls
 * below happen on its main thread and looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** Lets Android's main thread run until the condition holds (or 5 s pass). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only the order id varies between calls; price 6 in "CNY", server s1 and role r42 are the
     * same for every order, so two orders differ only by id.
     */
    private static PayInfo order(String orderId) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderId);
        payInfo.setPrice(6);
        payInfo.setPriceUnitDesc("CNY");
        payInfo.setServerId("s1");
        payInfo.setServerName("Server 1");
        payInfo.setRoleId("r42");
        payInfo.setRoleName("Hero");
        payInfo.setExt1("chest-of-gold");
        return payInfo;
    }

    /**
     * Reads the check screen's rows as the layout builds them: a LinearLayout is taken as label
     * and value from its first two children, both cast to TextView. A plain visible TextView is
     * printed alone. Buttons are skipped because Button extends TextView and would otherwise pass
     * that test.
     */
    private static void printRows(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) child;
                System.out.println("  " + ((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
            } else if (child instanceof TextView && child.getVisibility() == View.VISIBLE && !(child instanceof android.widget.Button)) {
                System.out.println("  " + ((TextView) child).getText());
            }
        }
    }

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stub is closed by try-with-resources, and the finally below clears the property, so
        // neither outlives this test.
        try (PayCenterStub payCenter = new PayCenterStub()) {
            System.setProperty(ServerUrls.HOST_PROPERTY, payCenter.getHost());

            // The game starts the SDK.
            UnionSessionState.setContext(app);
            UnionSessionState.setAppId(1001);
            UnionSessionState.setUserId("player-1");
            UnionSessionState.setLogoutListener(new OnLogoutListener() {
                @Override
                public void onLogout() {
                    System.out.println("game: logged out");
                }
            });
            UnionSessionState.setSwitchListener(new OnSwitchAccountListener() {
                @Override
                public void onSwitchAccount() {
                    System.out.println("game: switched account");
                }
            });
            // Marked initialized only after the context, ids and both listeners are in place.
            UnionSessionState.setInitialized(true);
            // setup() drives the activity through create, start and resume, so it can start other
            // activities like a shown screen.
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();

            System.out.println("== Pay");
            PayInfo accepted = order("game-order-1");
            PayHelper.getInstance().pay(game, accepted);
            // pay returns before its outcome is known, so this waits until the order gets pay data
            // or a toast appears, for at most about 5 s.
            runUntil(() -> accepted.getServerPayData() != null || ShadowToast.getTextOfLatestToast() != null);
            // Null when no activity was started; otherwise its data string is printed.
            Intent opened = shadowOf(game).getNextStartedActivity();
            System.out.println("order game-order-1: pay page opened = " + (opened == null ? null : opened.getDataString())
                    + ", toast = " + ShadowToast.getTextOfLatestToast() + ", getOrderId() = " + PayHelper.getInstance().getOrderId());
            // Clears recorded toasts so the next printout shows only what the empty-id order
            // produced.
            ShadowToast.reset();
            PayHelper.getInstance().pay(game, order(""));
            // Printed straight after the call, without waiting on the looper.
            System.out.println("order with an empty id: toast = " + ShadowToast.getTextOfLatestToast()
                    + ", getOrderId() = " + PayHelper.getInstance().getOrderId());

            System.out.println("== Process");
            System.out.println("process name = " + ProcessUtils.getProcessName(app) + ", main process = " + ProcessUtils.isMainProcess(app));

            System.out.println("== Integration check screen");
            // setup() runs onResume on the main thread, where runOnUiThread runs its task at once,
            // so the rows are filled before they are printed.
            VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
            // The reopen button's parent is the container that holds the rows.
            printRows((ViewGroup) verify.findViewById(com.obvadex.union.R.id.verify_reopen).getParent());

            System.out.println("== Recorded videos");
            // Two empty videos are made; victory.mp4 gets a modification time 60 s ahead, so it is
            // the newest of the two by that time.
            File movies = FileUtils.getCacheMovieDir(app);
            movies.mkdirs();
            new File(movies, "boss-fight.mp4").createNewFile();
            File newest = new File(movies, "victory.mp4");
            newest.createNewFile();
            newest.setLastModified(System.currentTimeMillis() + 60_000);
            MLVideoListActivity panel = Robolectric.buildActivity(MLVideoListActivity.class).setup().get();
            RecyclerView list = panel.findViewById(com.obvadex.union.R.id.rv);
            // Waits for the adapter, then drains the looper once more so the list lays out its
            // items; getChildCount counts only laid-out item views.
            runUntil(() -> list.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(com.obvadex.union.R.id.tv_name)).getText());
            }

            System.out.println("== Screen recording");
            MLScreenRecordApplyActivity apply = Robolectric.buildActivity(MLScreenRecordApplyActivity.class).setup().get();
            // Building the apply screen started a service; this creates it and delivers its start
            // command with flags 0 and start id 1.
            Robolectric.buildService(MediaProjectionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            ShadowActivity.IntentForResult request = shadowOf(apply).getNextStartedActivityForResult();
            System.out.println("capture asked with request code " + request.requestCode + "; the user allows it");
            // Answers the screen's pending request as if the user allowed capture: RESULT_OK with
            // an empty intent.
            shadowOf(apply).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("toast = " + ShadowToast.getTextOfLatestToast());
            // Only names made entirely of digits before .mp4 match, so boss-fight.mp4 and
            // victory.mp4 from above are left out.
            for (File file : movies.listFiles((dir, name) -> name.matches("\\d+\\.mp4"))) {
                System.out.println("recording into " + file.getAbsolutePath());
            }
        } finally {
            // Runs even when a step above throws, so later tests do not see the stub's host.
            System.clearProperty(ServerUrls.HOST_PROPERTY);
        }
    }
}
