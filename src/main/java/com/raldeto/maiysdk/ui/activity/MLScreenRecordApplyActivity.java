/*
 * Serves as an invisible launcher for the screen-capture service and receives the capture result.
 * On creation it shrinks its window, installs a notification engine on the MediaProjectionHelper
 * singleton, and starts the service through that helper. A result carrying
 * MediaProjectionHelper.REQUEST_CODE returns to onActivityResult, which either builds the virtual
 * display or cleans up the helper. The activity finishes in both cases. Stopping the service and
 * starting or stopping the media recorder go through the same singleton, so they act on whatever
 * state it currently holds.
 */
package com.raldeto.maiysdk.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.raldeto.maiysdk.net.BasesActivity;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.widget.mediaprojection.interfaces.MediaProjectionNotificationEngine;
import com.raldeto.maiysdk.widget.mediaprojection.interfaces.MediaRecorderCallback;
import com.raldeto.maiysdk.widget.mediaprojection.utils.MediaProjectionHelper;
import com.raldeto.maiysdk.widget.mediaprojection.utils.NotificationHelper;

import java.io.File;

public class MLScreenRecordApplyActivity extends BasesActivity {

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        // Passing 0 for both animations suppresses the transition, so opening this near-invisible
        // activity causes no visible slide.
        overridePendingTransition(0, 0);
        // The layout is resolved by name at runtime through ResourceUtil rather than through a
        // generated R constant.
        setContentView(ResourceUtil.getLayoutId(this, "ml_act_screen_record_apply"));
        initView();
    }

    @Override
    public void initView() {
        // Order matters: the window is shrunk first, then initData installs the notification
        // engine, and only after that is the service started. The helper therefore already holds
        // the engine when startService runs.
        setWindow();
        initData();
        doServiceStart();
    }

    // Shrinks the window to a single pixel in the top-left corner
    private void setWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = 1;

        layoutParams.height = 1;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.x = 0;

        layoutParams.y = 0;

        getWindow().setAttributes(layoutParams);
    }

    private void initData() {
        // The engine builds the notification on demand. setOngoing(true) keeps the user from
        // swiping it away while recording. DEFAULT_ALL applies the default sound, vibration and
        // lights.
        MediaProjectionHelper.getInstance().setNotificationEngine(new MediaProjectionNotificationEngine() {

            @Override
            public Notification getNotification() {
                String recordingText = "正在录制";
                return NotificationHelper.getInstance()
                        .createSystem()
                        .setOngoing(true)
                        .setTicker(recordingText)
                        .setContentText(recordingText)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .build();
            }
        });
        // Environment.isExternalStorageLegacy exists only from API 29 (Q), so older devices skip
        // this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.i("---MediaRecorder---", "Environment.isExternalStorageLegacy: " + Environment.isExternalStorageLegacy());
        }
    }

    private void doServiceStart() {
        // Passing the activity gives the helper a context to start from. The result it produces
        // comes back through onActivityResult below.
        MediaProjectionHelper.getInstance().startService(this);

        Log.i(TAG, "doServiceStart");
    }

    private void doServiceStop() {
        MediaProjectionHelper.getInstance().stopService(this);
        Log.i(TAG, "doServiceStop");
    }

    private void doMediaRecorderStart() {
        // Results arrive through the callback rather than a return value. onSuccess receives the
        // written file, and onFail carries no details.
        MediaProjectionHelper.getInstance().startMediaRecorder(new MediaRecorderCallback() {

            @Override
            public void onSuccess(File videoFile) {
                super.onSuccess(videoFile);
                Log.i("---MediaRecorder---", "MediaRecorder onSuccess: " + videoFile.getAbsolutePath());
                // The toast uses the application context so it can still show if this activity has
                // already finished. The string resource takes the file path as its format
                // argument.
                Toast.makeText(MLScreenRecordApplyActivity.this.getApplication(), getString(ResourceUtil.getStringId(MLScreenRecordApplyActivity.this,"content_media_recorder_result"), videoFile.getAbsolutePath()), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail() {
                super.onFail();
                Log.i("---MediaRecorder---", "MediaRecorder onFail ");
            }

        });
    }

    private void doMediaRecorderStop() {
        MediaProjectionHelper.getInstance().stopMediaRecorder();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE with RESULT_OK starts capture. A cancel or any other result
        // calls clean() on the helper. Both paths finish.
        if (requestCode == MediaProjectionHelper.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The intent data from the result is handed to the helper, which uses it to create the
            // virtual display.
            MediaProjectionHelper.getInstance().createVirtualDisplay(requestCode, resultCode, data, true);
            Toast.makeText(this, "开始录制", Toast.LENGTH_SHORT).show();
            // Finishing right after starting capture removes the one-pixel window while the
            // recording continues through the helper.
            finish();
        } else {
            MediaProjectionHelper.getInstance().clean();
            Toast.makeText(this, "已录屏", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}
