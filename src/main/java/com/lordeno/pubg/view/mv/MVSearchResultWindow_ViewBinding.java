/*
 * ButterKnife binding that finds the RecyclerView with id mv_search_result_list under the source
 * view and stores it in the target's mvSearchResultList. unbind clears that field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.lordeno.pubg.view.mv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeno.pubg.R;

public class MVSearchResultWindow_ViewBinding<T extends MVSearchResultWindow> implements Unbinder {
    protected T target;

    public MVSearchResultWindow_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at bind time if the id is absent or the view is not a RecyclerView.
        target.mvSearchResultList = Utils.findRequiredViewAsType(source, R.id.mv_search_result_list, "field 'mvSearchResultList'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mvSearchResultList = null;

        this.target = null;
    }
}
