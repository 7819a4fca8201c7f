/*
 * Plain holder for one ad's display fields, set directly through its public fields. toString shows
 * the text fields, the cover image and imageUrls, and leaves out iconUrl and body.
 */
package com.lordeno.pubg.ads;

import java.util.List;

public final class NewsJetAd {
    public String title;
    public String subtitle;
    public String callToAction;
    public String coverImageUrl;
    public String iconUrl;
    public List<String> imageUrls;
    public String body;


    @Override
    public String toString() {
        return "NewsJetAd{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", callToAction='" + callToAction + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", imageUrl=" + imageUrls +
                '}';
    }
}
