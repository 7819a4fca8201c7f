/*
 * Groups up to five thumbnail entries, one per size key, as a serializable bean. Gson fills the
 * fields by name, and any key absent from the input leaves its field null, so readers must check
 * each one.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ThumbnailsEntity implements Serializable {
    /**
     * The input key is default, which is a Java keyword, so the field takes another name and this
     * annotation maps it back for Gson in both directions.
     */
    @SerializedName("default")
    private ThumbnailsItemEntity defaultX;
    /**
     * The remaining fields need no annotation because their names match the keys.
     */
    private ThumbnailsItemEntity medium;
    private ThumbnailsItemEntity high;
    private ThumbnailsItemEntity standard;
    private ThumbnailsItemEntity maxres;

    public ThumbnailsItemEntity getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(ThumbnailsItemEntity defaultX) {
        this.defaultX = defaultX;
    }

    public ThumbnailsItemEntity getMedium() {
        return medium;
    }

    public void setMedium(ThumbnailsItemEntity medium) {
        this.medium = medium;
    }

    public ThumbnailsItemEntity getHigh() {
        return high;
    }

    public void setHigh(ThumbnailsItemEntity high) {
        this.high = high;
    }

    public ThumbnailsItemEntity getStandard() {
        return standard;
    }

    public void setStandard(ThumbnailsItemEntity standard) {
        this.standard = standard;
    }

    public ThumbnailsItemEntity getMaxres() {
        return maxres;
    }

    public void setMaxres(ThumbnailsItemEntity maxres) {
        this.maxres = maxres;
    }

    @Override
    public String toString() {
        return "ThumbnailsEntity{" +
                "defaultX=" + defaultX +
                ", medium=" + medium +
                ", high=" + high +
                ", standard=" + standard +
                ", maxres=" + maxres +
                '}';
    }
}
