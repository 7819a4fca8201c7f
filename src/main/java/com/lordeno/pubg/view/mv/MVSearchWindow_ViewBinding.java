/*
 * ButterKnife binding for MVSearchWindow: the constructor finds each required child by id, stores
 * it in the matching target field, and wires the clear icon and search button to onClickClearText
 * and onClickSearch through debouncing listeners. unbind nulls those fields, detaches both
 * listeners and drops the target, so calling it twice throws IllegalStateException.
 */
package com.lordeno.pubg.view.mv;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeno.pubg.R;

public class MVSearchWindow_ViewBinding<T extends MVSearchWindow> implements Unbinder {
    protected T target;

    /**
     * clearView and searchView are kept so unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    private View clearView;

    private View searchView;

    public MVSearchWindow_ViewBinding(final T target, View source) {
        this.target = target;

        target.mvSearchIcon = Utils.findRequiredViewAsType(source, R.id.mv_search_icon, "field 'mvSearchIcon'", ImageView.class);
        target.mvSearchText = Utils.findRequiredViewAsType(source, R.id.mv_search_text, "field 'mvSearchText'", EditText.class);
        // Found and cast in two steps because the same view serves both a field and a click
        // method; the description names both in any failure message.
        View view = Utils.findRequiredView(source, R.id.mv_search_clean, "field 'mvSearchClean' and method 'onClickClearText'");
        target.mvSearchClean = Utils.castView(view, R.id.mv_search_clean, "field 'mvSearchClean'", ImageView.class);
        clearView = view;
        // A debouncing listener ignores a second tap that arrives before the first is handled, so
        // a double tap does not run the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickClearText();
            }
        });
        view = Utils.findRequiredView(source, R.id.mv_search_btn, "field 'mvSearchBtn' and method 'onClickSearch'");
        target.mvSearchBtn = Utils.castView(view, R.id.mv_search_btn, "field 'mvSearchBtn'", Button.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickSearch();
            }
        });
        // Bound as ViewStubs; MVSearchWindow inflates them only when a result or an error first
        // needs showing.
        target.stubResultWindow = Utils.findRequiredViewAsType(source, R.id.mv_search_result_window, "field 'stubResultWindow'", ViewStub.class);
        target.stubSearchError = Utils.findRequiredViewAsType(source, R.id.mv_search_error, "field 'stubSearchError'", ViewStub.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mvSearchIcon = null;
        target.mvSearchText = null;
        target.mvSearchClean = null;
        target.mvSearchBtn = null;
        target.stubResultWindow = null;
        target.stubSearchError = null;

        // Listeners are removed and the view references dropped, so the binding no longer holds
        // the views or the target.
        clearView.setOnClickListener(null);
        clearView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
