/*
 * One search hit: the resource id that carries the video id, and a snippet. Only the id has a
 * getter.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MVSearchEntity implements Serializable {
    private ResourceIdEntity id;
    private SnippetEntity snippet;

    public ResourceIdEntity getId() {
        return id;
    }
}
