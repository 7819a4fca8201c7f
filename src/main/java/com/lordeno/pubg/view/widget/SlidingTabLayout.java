/*
 * Horizontal scroll view used as a tab strip. It adds no behaviour, and its only constructor takes
 * a context and attribute set, as layout inflation supplies.
 */
package com.lordeno.pubg.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tab strip of the home pager. The pager is not joined (see MVMainWindow), so it stays empty.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
