/*
 * Binds MVMainActivity's tab view field by id, throwing if the view is missing or has the wrong
 * type. unbind clears the field and the target, so a second call throws IllegalStateException.
 */
package com.lordeno.pubg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeno.pubg.view.mv.MVMainTabView;

public class MVMainActivity_ViewBinding<T extends MVMainActivity> implements Unbinder {
    protected T target;

    public MVMainActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.mainTabView = Utils.findRequiredViewAsType(view, R.id.mv_tab_view, "field 'mainTabView'", MVMainTabView.class);
    }

    @Override
    public final void unbind() {
        T t = this.target;
        // A null target means unbind already ran.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mainTabView = null;
        this.target = null;
    }
}
