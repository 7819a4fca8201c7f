/*
 * Holds the contentDetails part of a reply item. Which field is set depends on the reply:
 * playlistItems replies carry the video id and videos replies carry the duration, so the other
 * field may be null.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ContentDetailsEntity implements Serializable {
    /**
     * Set in playlistItems replies.
     */
    private String videoId;
    /**
     * ISO 8601, for example PT4M13S; set in videos replies.
     */
    private String duration;

    public String getVideoId() {
        return videoId;
    }

    public String getDuration() {
        return duration;
    }
}
