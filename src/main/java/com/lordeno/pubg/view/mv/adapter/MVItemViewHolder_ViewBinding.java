/*
 * Binds and releases MVItemViewHolder's three view fields: the constructor requires each id to be
 * present in source and of the stated type, and unbind nulls the fields and then the target.
 * Because target is nulled, a second unbind call throws IllegalStateException.
 */
package com.lordeno.pubg.view.mv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeno.pubg.R;

public class MVItemViewHolder_ViewBinding<T extends MVItemViewHolder> implements Unbinder {
    protected T target;

    public MVItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mvImage = Utils.findRequiredViewAsType(source, R.id.mv_image, "field 'mvImage'", ImageView.class);
        target.mvTitle = Utils.findRequiredViewAsType(source, R.id.mv_title, "field 'mvTitle'", TextView.class);
        target.mvTime = Utils.findRequiredViewAsType(source, R.id.mv_time, "field 'mvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mvImage = null;
        target.mvTitle = null;
        target.mvTime = null;

        this.target = null;
    }
}
