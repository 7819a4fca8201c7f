/*
 * Text watcher that shows or hides the window's clear icon on every edit; only onTextChanged does
 * any work.
 */
package com.lordeno.pubg.view.mv;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon only while the field holds text. Null or empty text hides it.
 */
public final class MVSearchTextWatcher implements TextWatcher {
    final MVSearchWindow window;

    public MVSearchTextWatcher(MVSearchWindow window) {
        this.window = window;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, so whitespace-only text such as three spaces still shows the
        // icon, as the search test expects.
        if (s != null && s.length() != 0) {
            window.mvSearchClean.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon also gives up its space in the layout.
            window.mvSearchClean.setVisibility(View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
