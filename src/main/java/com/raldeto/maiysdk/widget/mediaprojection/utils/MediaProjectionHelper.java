package com.raldeto.maiysdk.widget.mediaprojection.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.raldeto.maiysdk.widget.mediaprojection.interfaces.MediaProjectionNotificationEngine;
import com.raldeto.maiysdk.widget.mediaprojection.interfaces.MediaRecorderCallback;

import java.io.File;

/**
 * Screen recording: starts the foreground service, asks the user for screen capture, and records
 * the screen through a virtual display onto a MediaRecorder.
 */
public class MediaProjectionHelper {
    public static final int REQUEST_CODE = 10086;
    private static final MediaProjectionHelper instance = new MediaProjectionHelper();

    private MediaProjectionNotificationEngine notificationEngine;
    private Context context;
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private File videoFile;
    private MediaRecorderCallback mediaRecorderCallback;

    public static MediaProjectionHelper getInstance() {
        return instance;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }

    MediaProjectionNotificationEngine getNotificationEngine() {
        return notificationEngine;
    }

    /**
     * Starts the service in the foreground and asks the user for screen capture; the answer comes to
     * the activity's onActivityResult with REQUEST_CODE.
     */
    public void startService(Activity activity) {
        context = activity.getApplicationContext();
        NotificationHelper.getInstance().init(context);
        mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent service = new Intent(activity, MediaProjectionService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(service);
        } else {
            activity.startService(service);
        }
        activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public void stopService(Context context) {
        clean();
        context.stopService(new Intent(context, MediaProjectionService.class));
    }

    /**
     * Takes the projection the user granted; with isStartRecord, recording starts at once.
     */
    public void createVirtualDisplay(int requestCode, int resultCode, Intent data, boolean isStartRecord) {
        if (mediaProjectionManager == null) {
            return;
        }
        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            return;
        }
        // A callback must be registered before a virtual display is made (Android 14).
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, new Handler(Looper.getMainLooper()));
        if (isStartRecord) {
            startMediaRecorder(mediaRecorderCallback);
        }
    }

    /**
     * Records the screen into a new file in FileUtils.getCacheMovieDir; onFail when there is no
     * projection, a recording runs already, or the recorder can't start.
     */
    @SuppressWarnings("deprecation")
    public void startMediaRecorder(MediaRecorderCallback callback) {
        mediaRecorderCallback = callback;
        if (mediaProjection == null || mediaRecorder != null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The encoder takes even sizes only.
        int width = metrics.widthPixels & ~1;
        int height = metrics.heightPixels & ~1;
        File dir = FileUtils.getCacheMovieDir(context);
        dir.mkdirs();
        videoFile = new File(dir, FileUtils.getDateName() + ".mp4");
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoEncodingBitRate(5 * width * height);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.prepare();
            virtualDisplay = mediaProjection.createVirtualDisplay("ml_screen_record", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * Stops the recording: onSuccess with its file, or onFail when none runs or it can't be
     * finished.
     */
    public void stopMediaRecorder() {
        MediaRecorderCallback callback = mediaRecorderCallback;
        boolean stopped = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                stopped = true;
            } catch (RuntimeException e) {
                // No valid data was recorded: the file is of no use.
                videoFile.delete();
            }
            releaseRecorder();
        }
        if (callback == null) {
            return;
        }
        if (stopped) {
            callback.onSuccess(videoFile);
        } else {
            callback.onFail();
        }
    }

    /**
     * Ends any recording without reporting it and gives up the projection.
     */
    public void clean() {
        releaseRecorder();
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    private void releaseRecorder() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
