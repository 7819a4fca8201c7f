/*
 * One thumbnail entry of a snippet: just the image URL, which is null when the reply omits it.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ThumbnailsItemEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
