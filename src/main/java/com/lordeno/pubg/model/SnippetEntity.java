/*
 * Snippet part of a reply item, read when rows and the detail screen are filled. Each field stays
 * null when the reply leaves it out, and publishedAt is the text that entities are ordered by.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SnippetEntity implements Serializable {
    private String publishedAt;
    private String title;
    private String description;
    private ThumbnailsEntity thumbnails;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ThumbnailsEntity getThumbnails() {
        return thumbnails;
    }
}
