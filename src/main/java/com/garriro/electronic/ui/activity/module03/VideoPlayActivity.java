/*
 * initView sets the bar title, points the VideoView at the url extra and starts playback. The
 * lifecycle callbacks then follow the activity: resume on onResume, pause on onPause, release on
 * onDestroy.
 */
package com.garriro.electronic.ui.activity.module03;

import android.widget.TextView;

import butterknife.BindView;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the video of a discover post. The intent carries the video address as "url".
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    private VideoView mVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("视频播放");
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setUrl(getIntent().getStringExtra("url"));
        mVideoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first start, so resume is called on a player that is
        // already playing.
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player; the view is not used after this.
        mVideoView.release();
    }
}
