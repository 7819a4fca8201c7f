/*
 * Binds MVMainTabView's list and error stub by id when constructed, and nulls both on unbind.
 */
package com.lordeno.pubg.view.mv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeno.pubg.R;

public class MVMainTabView_ViewBinding<T extends MVMainTabView> implements Unbinder {
    protected T target;

    public MVMainTabView_ViewBinding(T target, View view) {
        this.target = target;

        target.mvRankList = Utils.findRequiredViewAsType(view, R.id.mv_rank_list, "field 'mvRankList'", RecyclerView.class);
        // The stub must exist in the layout or construction throws. showError inflates it later.
        target.stubRankError = Utils.findRequiredViewAsType(view, R.id.mv_rank_error, "field 'stubRankError'", ViewStub.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mvRankList = null;
        target.stubRankError = null;

        this.target = null;
    }
}
