// Stand-in for the YouTube player library's listener (not served; see README).
package com.pierfrancescosoffritti.youtubeplayer;

public abstract class AbstractYouTubeListener {
    public void onReady() {
    }
}
