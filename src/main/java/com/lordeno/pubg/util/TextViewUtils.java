/*
 * Sets color, size or text on a view passed as a plain View, and does nothing when the view is
 * null.
 */
package com.lordeno.pubg.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {
    public static void setTextColor(View view, int color) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void setTextSize(View view, int size) {
        // size is applied in raw pixels, not sp, because COMPLEX_UNIT_PX is passed.
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void setText(View view, String text) {
        // Unlike the two methods above, this one has no instanceof check, so view must be a
        // TextView. A null text leaves the current text in place.
        if (view != null && text != null) {
            ((TextView) view).setText(text);
        }
    }
}
