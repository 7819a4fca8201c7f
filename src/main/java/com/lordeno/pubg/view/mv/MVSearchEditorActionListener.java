/*
 * Keyboard action listener for the search field. It reaches into the window's mvSearchBtn, so that
 * button must be bound before any action arrives.
 */
package com.lordeno.pubg.view.mv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard search key runs the same path as tapping the button. Other actions return false, so
 * default handling continues.
 */
public final class MVSearchEditorActionListener implements TextView.OnEditorActionListener {
    final MVSearchWindow window;

    public MVSearchEditorActionListener(MVSearchWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // performClick runs whatever click listener the button holds, so the keyboard and a
            // tap share one search path; the KeyEvent is never read.
            window.mvSearchBtn.performClick();

            handled = true;
        }
        return handled;
    }
}
