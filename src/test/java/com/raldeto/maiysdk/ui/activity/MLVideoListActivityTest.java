/*
 * Robolectric tests of the recorded-video list panel and the screens it opens. setUp fills the
 * cache movie folder with two empty .mp4 files that have different modification times, plus a
 * .jpg. openPanel waits for the list before tests click rows, delete entries, open the gallery,
 * close the panel, or dock it to the other side. Other tests cover recreation before the list is
 * ready, putAway's FAQ detail screen and the play screen. Delays in the activity are passed by
 * advancing the main looper clock with idle().
 */
package com.raldeto.maiysdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.union.R;
import com.raldeto.maiysdk.bean.KefuInfo;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.ui.BaseConstants;
import com.raldeto.maiysdk.widget.mediaprojection.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MLVideoListActivityTest {
    private Application app;
    private File older;
    private File newer;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The landscape docking test expects the panel on the right with this value set to true,
        // and expects false after switching sides.
        BaseConstants.setPosition(true);
        File dir = FileUtils.getCacheMovieDir(app);
        dir.mkdirs();
        older = new File(dir, "older.mp4");
        newer = new File(dir, "newer.mp4");
        older.createNewFile();
        newer.createNewFile();
        // The .jpg is never listed; the item count of 2 in the list test shows that only the .mp4
        // files are shown.
        new File(dir, "photo.jpg").createNewFile();
        // Times in milliseconds: 2,000,000 is later than 1,000,000, so newer.mp4 is row 0 and
        // older.mp4 is row 1.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
    }

    private static void idle(long millis) {
        // idleFor moves the main looper clock forward by millis and runs every task due by then,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MLVideoListActivity openPanel() throws InterruptedException {
        MLVideoListActivity activity = Robolectric.buildActivity(MLVideoListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The adapter arrives from work that waits on real time, so this polls up to 300 times
        // with a 10 ms sleep, about 3 seconds. Each pass runs main-thread tasks posted in the
        // meantime.
        for (int i = 0; i < 300 && rv.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Lets the RecyclerView lay out and bind its rows, so row() can find their view holders.
        idle(100);
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsNewestFirstPlaysAndDeletes() throws Exception {
        // The check on the bt_ok background further down runs with "agent_flag" stored as 1.
        app.getSharedPreferences(DataUtil.PREFS_NAME, 0).edit().putInt("agent_flag", 1).apply();
        // The metadata read for newer.mp4 fails. The assertions that follow show the file is still
        // listed, named and playable.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(newer.getAbsolutePath()), new IllegalArgumentException("not a video"));
        MLVideoListActivity activity = openPanel();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("newer.mp4", ((TextView) row(activity, 0).findViewById(R.id.tv_name)).getText().toString());

        row(activity, 0).performClick();
        // The row click must start MLPlayVideoActivity, passing the absolute path as "videoUrl"
        // and the file name as "videoTitle".
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MLPlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("videoUrl"));
        assertEquals("newer.mp4", play.getStringExtra("videoTitle"));

        row(activity, 1).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.ml_btn_login_blue,
                shadowOf(dialog.findViewById(R.id.bt_ok).getBackground()).getCreatedFromResId());
        // Cancel only closes the dialog; older.mp4 must still exist.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(older.exists());

        row(activity, 1).findViewById(R.id.tv_delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        // After OK, the deletion and the list update appear only once the looper has run. The
        // adapter then holds 1 item.
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(older.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void galleryAndBack() throws Exception {
        MLVideoListActivity activity = openPanel();
        activity.findViewById(R.id.img_file).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, gallery.getAction());
        assertTrue(gallery.hasCategory(Intent.CATEGORY_APP_GALLERY));
        // From here on, starting an intent with no matching activity throws. Here no gallery app
        // is installed, so the second click passes only if the activity handles that failure
        // itself.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.img_file).performClick();

        activity.onBackPressed();
        // Closing takes up to a second of looper time. The screen must finish with RESULT_OK.
        idle(1000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void recreatedBeforeTheListArrivesKeepsOneList() throws Exception {
        ActivityController<MLVideoListActivity> controller = Robolectric.buildActivity(MLVideoListActivity.class).create().start();
        // A real-time wait, with the activity created and started but not resumed, before it is
        // recreated. One fragment afterwards means the recreated activity did not add a second
        // list.
        Thread.sleep(300);
        controller.recreate();
        idle(100);
        assertEquals(1, controller.get().getFragmentManager().getFragments().size());
    }

    @Test
    public void tapOutsideThePanelClosesItInPortrait() throws Exception {
        MLVideoListActivity activity = openPanel();
        // rl is the area around the panel; with default (portrait) qualifiers a click there closes
        // the screen.
        activity.findViewById(R.id.rl).performClick();
        idle(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void switchDocksThePanelToTheOtherSide() throws Exception {
        MLVideoListActivity activity = openPanel();
        View ll = activity.findViewById(R.id.ll);
        int[] rules = ((RelativeLayout.LayoutParams) ll.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);

        // Switching moves the panel to the left and places the arrow right of the panel. It also
        // stores false as the position.
        activity.findViewById(R.id.img_switch).performClick();
        idle(1000);
        rules = ((RelativeLayout.LayoutParams) ll.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        View arrow = activity.findViewById(R.id.img_switch);
        assertEquals(ll.getId(), ((RelativeLayout.LayoutParams) arrow.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
        assertFalse(BaseConstants.getPosition());
    }

    @Test
    public void putAwayTwoOpensTheFaqDetail() throws Exception {
        MLVideoListActivity activity = openPanel();
        // putAway with 2 and FAQ JSON must start a screen carrying a FaqBean under "faqBeans" once
        // a second of looper time has passed.
        activity.putAway(2, "{\"title\":\"录屏在哪里？\",\"content\":\"在相册里。\"}");
        idle(1000);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        KefuInfo.FaqBean bean = (KefuInfo.FaqBean) detail.getSerializableExtra("faqBeans");
        assertEquals("录屏在哪里？", bean.getTitle());

        // Feeds the captured intent to the detail screen, to check that it shows the bean's title
        // and content.
        Activity screen = Robolectric.buildActivity(MLServiceIssuesDetailsActivity.class, detail).setup().get();
        assertEquals("录屏在哪里？", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在相册里。", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void playScreenPlaysTheGivenVideo() {
        Intent intent = new Intent(app, MLPlayVideoActivity.class)
                .putExtra("videoUrl", newer.getAbsolutePath())
                .putExtra("videoTitle", "newer.mp4");
        Activity screen = Robolectric.buildActivity(MLPlayVideoActivity.class, intent).setup().get();
        assertEquals("newer.mp4", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(newer.getAbsolutePath(), shadowOf(video).getVideoPath());
        // The shadow reports playing only after start() was called on the view, so this shows the
        // screen starts playback itself.
        assertTrue(video.isPlaying());
    }
}
