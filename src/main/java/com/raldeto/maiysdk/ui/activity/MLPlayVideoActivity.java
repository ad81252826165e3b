/*
 * Shows a screen that plays one video file with the standard media controls. The layout and its
 * views are found by resource name, and the title and file path come from the starting intent's
 * extras. Playback starts as soon as the views are set up.
 */
package com.raldeto.maiysdk.ui.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.raldeto.maiysdk.net.BasesActivity;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * Plays the recorded video at the "videoUrl" path under its "videoTitle".
 */
public class MLPlayVideoActivity extends BasesActivity {

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "ml_activity_play_video"));
        // initView must run after setContentView, because the findViewById lookups search the
        // layout that has just been set.
        initView();
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(ResourceUtil.getId(this, "tv_title"));
        VideoView videoView = findViewById(ResourceUtil.getId(this, "video_view"));
        tvTitle.setText(getIntent().getStringExtra("videoTitle"));
        // The controller attaches to the video view and gives the user pause, seek and resume.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        videoView.start();
    }
}
