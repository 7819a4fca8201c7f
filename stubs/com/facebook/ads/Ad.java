// Stand-in for the Facebook Audience Network SDK's Ad (the served SDK cannot run here; see README).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
