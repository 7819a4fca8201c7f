/*
 * The id object of a search hit; its videoId is what the later videos request asks for.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResourceIdEntity implements Serializable {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
