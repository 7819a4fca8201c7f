package com.lordeno.pubg.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.lordeno.pubg.R;

public final class SnackbarUtils {
    /**
     * The message text is always set to white, whatever background color is passed. When sb.getView() is
     * null the Snackbar is left as is.
     */
    public static void setSnackbarBackground(Snackbar sb, int color) {
        View sbView = sb.getView();
        if (sbView != null) {
            sbView.setBackgroundColor(color);
            ((TextView) sbView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        }
    }
}
