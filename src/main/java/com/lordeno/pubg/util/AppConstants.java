/*
 * Holds shared lookup tables: six ARGB colors, tab titles and playlist ids.
 */
package com.lordeno.pubg.util;

public final class AppConstants {
    public static final int[] colors = {0xFFDA4654, 0xFFEE8E52, 0xFFF3B714, 0xFF71B383, 0xFF02B8CD, 0xFF8D5690};
    /**
     * getPageTitle indexes this by pager position, which stays below playlistIds.length, so this
     * array must keep at least as many entries.
     */
    public static final String[] tabNames = {"Top", "For You", "Newest", "Pop Music", "World", "Top MV", "Kpop"};
    public static final String[] playlistIds = {
            "PLMBYlcH3smRx5BnIBIO-MiSC3_yvo1929",
            "PLF12pDRgJ2PbhJKHSHH1IGUrurI-C57XP",
            "PLPSSZSQLOk1ri1Nx46V9OG25zayGB6ln1"};
}
