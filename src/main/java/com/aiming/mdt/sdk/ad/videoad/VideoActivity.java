/*
 * Plays a video from the file path in the intent in a full-screen VideoView. Reaching the end
 * reports the video as watched. The close button, which appears after "video_skip" seconds, and
 * the back button both report it as not watched. A tap on the video reports a click and opens the
 * ad's target using the intent's extras. All three ways out go through end, whose finished flag
 * makes the finish report and finish() happen only once.
 */
package com.aiming.mdt.sdk.ad.videoad;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.admuing.danmaku.Danmaku;
import com.pelderix.ads.AdClickHandler;
import com.pelderix.ads.VideoAdLoader;
import com.pelderix.ads.VideoAdManager;

/**
 * Plays the SDK's own video campaign from its cached file. A tap on the video opens the ad; the
 * close button comes after the allowed skip time. The finish report says whether the video was
 * watched to the end.
 */
public class VideoActivity extends Activity {
    private String placementId;
    /**
     * Set on the first end call, so a completion arriving after a close, or a second back press,
     * is not reported again.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click listener can still read the extras when a tap comes later.
        final Intent intent = getIntent();
        placementId = intent.getStringExtra("placementId");
        RelativeLayout root = new RelativeLayout(this);
        setContentView(root);

        VideoView videoView = new VideoView(this);
        root.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                end(true);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the target is opened.
                VideoAdManager.getInstance().reportClick(VideoActivity.this, null, placementId);
                AdClickHandler.openClickTarget(VideoActivity.this, placementId, intent.getStringExtra("adUrl"),
                        intent.getBooleanExtra("iswebview", false), intent.getIntExtra("sc", 0),
                        intent.getStringExtra("packageName"), intent.getStringExtra("ori_data"));
            }
        });

        final Button close = new Button(this);
        close.setText("Close");
        // Hidden at first and made visible by the delayed task below.
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(false);
            }
        });
        root.addView(close);
        // The delay is in milliseconds. A "video_skip" of 5 gives 5 × 1000 = 5000 ms; a missing or
        // zero value posts with no delay, so the button shows almost at once. Multiplying by 1000L
        // does the sum in long.
        close.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
            }
        }, intent.getIntExtra("video_skip", 0) * 1000L);

        // Only when the intent asks for it.
        if (intent.getBooleanExtra("showDanmaku", false)) {
            Danmaku.show(this, placementId, "0", intent.getStringExtra("packageName"));
        }
        videoView.setVideoPath(intent.getStringExtra("videoFilePath"));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        // Doesn't call super: end reports first and then finishes the activity itself.
        end(false);
    }

    private void end(boolean watched) {
        if (finished) {
            return;
        }
        finished = true;
        // Reported before finish(), while the activity is still alive.
        VideoAdLoader.getInstance().reportFinish(this, placementId, watched);
        finish();
    }
}
