// Stand-in for the YouTube player library's view (not served, and no video can play here; see
// README): a plain view that reports ready once initialized, shows the loaded video id and the
// player state, and has its own full-screen control that reports to the full-screen listeners.
package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final TextView label;
    private final Button fullScreenButton;
    private boolean fullScreen;
    private String videoId = "";

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullScreenButton = new Button(context);
        fullScreenButton.setText("Full screen");
        fullScreenButton.setVisibility(GONE);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * The handleNetworkEvents argument is ignored and no player is loaded, so onReady is only
     * posted to run after this call; the library loads its player first.
     */
    public void initialize(final AbstractYouTubeListener listener, boolean handleNetworkEvents) {
        fullScreenButton.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
    }

    /**
     * The startSeconds argument is ignored and only the label changes, whereas the library starts
     * the video at that offset.
     */
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        show("playing");
    }

    /**
     * This does nothing here, while the library shows or hides the video title.
     */
    public void showTitle(boolean show) {
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only the flag and the listeners change; the library also resizes the view to fill its
     * parent.
     */
    public void enterFullScreen() {
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    public void onActivityResume() {
        show("playing");
    }

    public void onActivityPause() {
        show("paused");
    }

    public void release() {
        show("released");
    }

    private void show(String newState) {
        label.setText(videoId.isEmpty() ? "" : "video " + videoId + " (" + newState + ")");
    }
}
