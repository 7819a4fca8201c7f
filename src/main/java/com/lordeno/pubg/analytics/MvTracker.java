/*
 * Maps user actions on the video screens to fixed analytics event names, each sent through
 * AnalyticsTracker.logEvent. Each fixed-name method catches and prints any exception, so a tracker
 * that was never initialised does not break the caller.
 */
package com.lordeno.pubg.analytics;

public class MvTracker {

    private static final String TAG = MvTracker.class.getSimpleName();

    public static void trackSearchBarClick() {
        try {
            AnalyticsTracker.logEvent("mv_search_bar_click");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackSearch() {
        try {
            AnalyticsTracker.logEvent("mv_search");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackRank() {
        try {
            AnalyticsTracker.logEvent("mv_rank");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackDetail() {
        try {
            AnalyticsTracker.logEvent("mv_detail");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackSearchLoad() {
        try {
            AnalyticsTracker.logEvent("mv_search_load");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackRankLoad() {
        try {
            AnalyticsTracker.logEvent("mv_rank_load");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the event name by joining the three parts with underscores: from "home", type
     * "banner" and position "top" give "home_banner_top". Unlike the other methods it has no try,
     * so a NullPointerException from an uninitialised tracker reaches the caller.
     */
    public static void trackAd(String from,String type,String position) {
        String.format("statsAd from:%s from:%s key:%s",from,type,position);
        AnalyticsTracker.logEvent(from+"_"+type+"_"+position);
    }
}
