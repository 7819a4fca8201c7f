/*
 * Binds MVErrorView's message field to the view with id mv_search_error_text when constructed, and
 * clears it on unbind.
 */
package com.lordeno.pubg.view.mv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeno.pubg.R;

public class MVErrorView_ViewBinding<T extends MVErrorView> implements Unbinder {
    protected T target;

    public MVErrorView_ViewBinding(T target, View view) {
        this.target = target;

        // Throws if the id is missing or the view has another type, and names the field in the
        // message.
        target.mvSearchErrorText = Utils.findRequiredViewAsType(view, R.id.mv_search_error_text, "field 'mvSearchErrorText'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mvSearchErrorText = null;

        this.target = null;
    }
}
