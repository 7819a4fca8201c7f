/*
 * Binds MVDetailActivity's view fields to views found by id in the given root view, and wires both
 * the toolbar close image and the full-screen close image to onClickClose. Each lookup throws if
 * the id is missing or the view has the wrong type, so the layout must contain all seven views.
 * unbind clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.lordeno.pubg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

public class MVDetailActivity_ViewBinding<T extends MVDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The two close views are kept here so that unbind can detach their click listeners.
     */
    private View closeToolbarView;

    private View closeButtonView;

    public MVDetailActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'");
        View closeToolbar = Utils.findRequiredView(view, R.id.toolbar_close, "field 'toolbarClose' and method 'onClickClose'");
        target.toolbarClose = Utils.castView(closeToolbar, R.id.toolbar_close, "field 'toolbarClose'", ImageView.class);
        closeToolbarView = closeToolbar;
        // The debouncing listener drops rapid repeated taps, so one burst of taps produces one
        // close call.
        closeToolbarView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClickClose(v);
            }
        });
        target.youTubePlayerView = Utils.findRequiredViewAsType(view,R.id.youtube_player_view,"field 'youTubePlayerView'",YouTubePlayerView.class);
        target.mvTitle = Utils.findRequiredViewAsType(view, R.id.mv_title, "field 'mvTitle'", TextView.class);
        target.mvDesc = Utils.findRequiredViewAsType(view, R.id.mv_desc, "field 'mvDesc'", TextView.class);
        View closeButton = Utils.findRequiredView(view, R.id.youtube_close, "field 'btnClose' and method 'onClickClose'");
        target.btnClose = Utils.castView(closeButton, R.id.youtube_close, "field 'btnClose'", ImageView.class);
        closeButtonView = closeButton;
        closeButtonView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClickClose(v);
            }
        });
        target.adItemContainer = Utils.findRequiredView(view, R.id.news_item_ad_normal_container, "field 'adItemContainer'");
    }

    @Override
    public final void unbind(){
        // Clears every bound field, then the listeners, then the target. After this, the null
        // target makes any further unbind throw.
        T t = target;
        if(t==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.toolbarClose = null;
        t.youTubePlayerView = null;
        t.mvTitle = null;
        t.mvDesc = null;
        t.btnClose = null;
        t.adItemContainer = null;

        closeToolbarView.setOnClickListener(null);
        closeToolbarView=null;
        closeButtonView.setOnClickListener(null);
        closeButtonView=null;

        target = null;
    }
}
