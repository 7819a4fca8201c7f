/*
 * Holds one item's kind, etag, id, snippet and content details as a serializable bean with getters
 * and setters. compareTo orders two items by the publishedAt time in their snippets, so sorting a
 * list puts the earliest first. Items with a missing snippet compare as equal to any other item.
 */
package com.lordeno.pubg.model;

import android.support.annotation.Keep;

import java.io.Serializable;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@Keep
public class MVEntity implements Serializable, Comparable {
    private String kind;
    private String etag;
    private String id;
    private SnippetEntity snippet;
    private ContentDetailsEntity contentDetails;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SnippetEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(SnippetEntity snippet) {
        this.snippet = snippet;
    }

    public ContentDetailsEntity getContentDetails() {
        return contentDetails;
    }

    public void setContentDetails(ContentDetailsEntity contentDetails) {
        this.contentDetails = contentDetails;
    }

    @Override
    public String toString() {
        return "MVEntity{" +
                "kind='" + kind + '\'' +
                ", etag='" + etag + '\'' +
                ", id='" + id + '\'' +
                ", snippet=" + snippet +
                ", contentDetails=" + contentDetails +
                '}';
    }

    /**
     * other must be an MVEntity, because it is cast without a type check.
     */
    @Override
    public int compareTo(Object other) {
        int result = 0;
        // Returns 0 for the same object, for a shared snippet reference, or when either snippet is
        // null. These items stay tied instead of being parsed.
        if (this == other) {
            result = 0;
        } else if ((this.getSnippet() == ((MVEntity) other).getSnippet()) || this.getSnippet() == null || ((MVEntity) other).getSnippet() == null) {
            result = 0;
        } else {
            String s1 = this.getSnippet().getPublishedAt();
            // The pattern needs millisecond digits and a literal Z, as in
            // 2017-05-01T10:00:00.000Z. Text without the .SSS part makes parseDateTime throw
            // IllegalArgumentException. The formatter is built again on every call.
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            long millis1 = dateFormatter.parseDateTime(s1).getMillis();
            String s2 = ((MVEntity) other).getSnippet().getPublishedAt();
            long millis2 = dateFormatter.parseDateTime(s2).getMillis();
            // Long.compare avoids the overflow that subtracting two longs could cause: 1000
            // against 2000 gives a negative result.
            result = Long.compare(millis1, millis2);
        }
        return result;
    }
}
