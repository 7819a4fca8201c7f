/*
 * Generic reply page that holds the items of type T and the token that asks for the following
 * page; @Keep keeps these field names from being shrunk away.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MVResponse<T> implements Serializable {
    private String nextPageToken;
    private List<T> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<T> getItems() {
        return items;
    }
}
