/*
 * Robolectric tests of the screen-record permission screen and of the MediaProjectionHelper
 * singleton it drives. Each test builds the activity, which must start MediaProjectionService. The
 * service is run until it shows its foreground notification. The test then answers the activity's
 * capture request with a chosen result code. A granted request leaves one numbered recording in
 * the cache movie folder and a second display, while a refused one leaves only the default
 * display. The helper is one instance shared by all tests, so tearDown resets it after each one.
 */
package com.raldeto.maiysdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Looper;

import com.raldeto.maiysdk.widget.mediaprojection.interfaces.MediaRecorderCallback;
import com.raldeto.maiysdk.widget.mediaprojection.utils.FileUtils;
import com.raldeto.maiysdk.widget.mediaprojection.utils.MediaProjectionHelper;
import com.raldeto.maiysdk.widget.mediaprojection.utils.MediaProjectionService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MLScreenRecordApplyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Without this reset, a projection or recorder left by one test would still be held by the
        // singleton when the next test starts.
        MediaProjectionHelper.getInstance().clean();
    }

    /** Opens the screen as Android does, runs the service it starts, and answers the capture request. */
    private MLScreenRecordApplyActivity answerCapture(int resultCode) {
        MLScreenRecordApplyActivity activity = Robolectric.buildActivity(MLScreenRecordApplyActivity.class).setup().get();
        // getNextStartedService only sees services started before this point, so the activity must
        // start the service during setup().
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(MediaProjectionService.class.getName(), serviceIntent.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1; the foreground notification checked
        // next exists only once onStartCommand has run.
        MediaProjectionService service = Robolectric.buildService(MediaProjectionService.class, serviceIntent)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在录制", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10086, request.requestCode);
        // The data intent must not be null, because the capture manager returns no projection for
        // null data even when the result is RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, resultCode, new Intent());
        // Work the activity posts after receiving the result runs only when the main looper is
        // idled; isFinishing is checked only after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static File[] recordings(File dir) {
        // Only names made of digits plus ".mp4" count, so other files in the folder are not
        // counted as recordings.
        return dir.listFiles((d, name) -> name.matches("\\d+\\.mp4"));
    }

    @Test
    public void grantedCaptureStartsRecording() {
        File dir = FileUtils.getCacheMovieDir(app);
        answerCapture(Activity.RESULT_OK);
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        assertEquals(1, recordings(dir).length);
        // Two displays are the default one plus the virtual display the projection created for the
        // recording.
        assertEquals(2, app.getSystemService(DisplayManager.class).getDisplays().length);
    }

    @Test
    public void refusedCaptureCleansUp() {
        answerCapture(Activity.RESULT_CANCELED);
        assertEquals("已录屏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.getSystemService(DisplayManager.class).getDisplays().length);
    }

    /**
     * Records which recorder callback fired, so a test can tell success with a file from failure.
     */
    private static class Result extends MediaRecorderCallback {
        File file;
        boolean failed;

        @Override
        public void onSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onFail() {
            failed = true;
        }
    }

    @Test
    public void stopReportsTheFileOrFails() {
        answerCapture(Activity.RESULT_OK);
        MediaProjectionHelper helper = MediaProjectionHelper.getInstance();
        // Stops the recording the activity started, so the next start begins a new one on the same
        // projection.
        helper.stopMediaRecorder();

        Result recorded = new Result();
        helper.startMediaRecorder(recorded);
        helper.stopMediaRecorder();
        assertFalse(recorded.failed);
        // The file exists because the recorder creates its output path when prepare() runs.
        assertTrue(recorded.file.exists());
        assertEquals(FileUtils.getCacheMovieDir(app), recorded.file.getParentFile());

        Result nothingRunning = new Result();
        // clean() drops the projection, so the following start has nothing to record and stop
        // reports onFail with no file.
        helper.clean();
        helper.startMediaRecorder(nothingRunning);
        helper.stopMediaRecorder();
        assertTrue(nothingRunning.failed);
        assertNull(nothingRunning.file);
    }
}
