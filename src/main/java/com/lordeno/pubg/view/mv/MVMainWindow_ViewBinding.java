/*
 * Binds MVMainWindow's five view fields by id and wires onClickSearch to two views, the text field
 * and the search layout, through debounced listeners. unbind nulls the fields, removes both
 * listeners and drops the target, so the binding holds no view references afterwards.
 */
package com.lordeno.pubg.view.mv;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeno.pubg.R;
import com.lordeno.pubg.view.widget.SlidingTabLayout;

public class MVMainWindow_ViewBinding<T extends MVMainWindow> implements Unbinder {
    protected T target;
    private View searchTextView;
    private View layoutSearchView;

    public MVMainWindow_ViewBinding(final T target, View view) {
        this.target = target;

        target.mvSearchIcon = Utils.findRequiredViewAsType(view, R.id.mv_search_icon, "field 'mvSearchIcon'", ImageView.class);
        // The text field is found once as a plain View to attach the listener, then cast to
        // EditText for the field. The error text names both uses.
        searchTextView = Utils.findRequiredView(view, R.id.mv_search_text, "field 'mvSearchText' and method 'onClickSearch'");
        target.mvSearchText = Utils.castView(searchTextView, R.id.mv_search_text, "field 'mvSearchText'", EditText.class);
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap starts the search screen once.
        searchTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClickSearch();
            }
        });
        target.mvSearchClean = Utils.findRequiredViewAsType(view, R.id.mv_search_clean, "field 'mvSearchClean'", ImageView.class);
        target.mvViewPager = Utils.findRequiredViewAsType(view, R.id.mv_viewpager, "field 'mvViewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.slidingtab, "field 'tabLayout'", SlidingTabLayout.class);
        // The layout view is kept only by this binding, so its listener can be removed on unbind.
        layoutSearchView = Utils.findRequiredView(view, R.id.layout_mv_search, "method 'onClickSearch'");
        layoutSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClickSearch();
            }
        });
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mvSearchIcon = null;
        target.mvSearchText = null;
        target.mvSearchClean = null;
        target.mvViewPager = null;
        target.tabLayout = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the target.
        searchTextView.setOnClickListener(null);
        searchTextView = null;
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;

        this.target = null;
    }
}
