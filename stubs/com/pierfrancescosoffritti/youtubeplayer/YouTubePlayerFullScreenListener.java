// Stand-in for the YouTube player library's full-screen listener (not served; see README).
package com.pierfrancescosoffritti.youtubeplayer;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
