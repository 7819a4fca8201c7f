/*
 * Keeps counters in static fields shared by the whole process. reset puts both counts back to zero
 * and lastValue back to -100000.
 */
package com.lordeno.pubg.util;

public class CounterState {
    public static final String TAG = CounterState.class.getSimpleName();
    private static int tempCount = 0;
    public static int count = 0;
    private static int lastValue = -100 * 1000;

    public static void reset() {
        tempCount = 0;
        count = 0;
        lastValue = -100 * 1000;
    }
}
