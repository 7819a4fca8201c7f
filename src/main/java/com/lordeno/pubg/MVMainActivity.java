/*
 * Main list screen. onCreate injects dependencies, initializes analytics, screen metrics and the
 * event bus, then works out how many list items fit on screen so the presenter can page data. It
 * then sets up the tab view's injection, binding, bus registration and RecyclerView, and starts
 * the first load. Back must be pressed twice within 3 seconds to exit; onDestroy unregisters the
 * activity from the bus and resets CounterState.
 */
package com.lordeno.pubg;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordeno.pubg.analytics.AnalyticsTracker;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.injection.component.DaggerMainComponent;
import com.lordeno.pubg.injection.component.MainComponent;
import com.lordeno.pubg.di.AppModule;
import com.lordeno.pubg.util.AppContextHolder;
import com.lordeno.pubg.util.CounterState;
import com.lordeno.pubg.util.PreferenceHelper;
import com.lordeno.pubg.util.ScreenUtils;
import com.lordeno.pubg.util.SnackbarUtils;
import com.lordeno.pubg.videolist.VideoListBase;
import com.lordeno.pubg.view.mv.MVMainTabView;
import com.lordeno.pubg.view.mv.adapter.MVListAdapter;

public class MVMainActivity extends BaseActivity {

    private final static String TAG = MVMainActivity.class.getSimpleName();
    @BindView(R.id.mv_tab_view)
    MVMainTabView mainTabView;
    private MainComponent component;
    @Inject
    VideoListBase presenter;
    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * The window, in milliseconds, within which a second back press exits.
     */
    private final int backPressIntervalMillis = 3000;
    private long lastBackPressedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because AnalyticsTracker.init below receives the injected
        // preferenceHelper.
        component = DaggerMainComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
        AppContextHolder.appContext = getApplicationContext();
        AnalyticsTracker.init(this, preferenceHelper);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ScreenUtils.init(this);

        MainThreadBus.getInstance().register(this);

        // Items per page: available screen height divided by the height of one list item
        int itemPadding = presenter.context.getResources().getDimensionPixelSize(R.dimen.item_music_mv_padding_vertical);
        int itemImageHeight = presenter.context.getResources().getDimensionPixelSize(R.dimen.item_music_mv_image_height);
        int contentHeight = ScreenUtils.getContentHeight();
        // Divides the usable height by one item's height (image plus top and bottom padding) and
        // falls back to the full screen height when the content height is not known (≤ 0).
        // Example: 1800 / (16×2 + 200) = 7 items.
        presenter.maxItems = (contentHeight <= 0 ? ScreenUtils.getScreenHeight() : contentHeight) / (itemPadding * 2 + itemImageHeight);
        // An item taller than the available height gives 0, so 7 is used instead.
        if (presenter.maxItems <= 0) {
            presenter.maxItems = 7;
        }

        // The tab view gets its own component and binding. The bind must run before mvRankList is
        // used, since bind fills that field. The unbinder is kept on the view so it can later
        // release its bindings.
        DaggerMainComponent.builder().appModule(new AppModule(mainTabView.getContext())).build().inject(mainTabView);
        mainTabView.unbinder = ButterKnife.bind(mainTabView);
        MainThreadBus.getInstance().register(mainTabView);
        mainTabView.mvRankList.setHasFixedSize(true);
        mainTabView.mvRankList.setNestedScrollingEnabled(true);
        mainTabView.layoutManager = new LinearLayoutManager(mainTabView.getContext());
        mainTabView.mvRankList.setLayoutManager(mainTabView.layoutManager);
        mainTabView.adapter = new MVListAdapter();
        mainTabView.mvRankList.setAdapter(mainTabView.adapter);
        mainTabView.mvRankList.addOnScrollListener(mainTabView.new TabScrollListener());
        mainTabView.loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 3000 ms after the last, shows the snackbar and
            // restarts the window. Example: presses at 10000 and 12500 ms exit; presses at 10000
            // and 13500 ms show the snackbar again.
            if (System.currentTimeMillis() - lastBackPressedTime > backPressIntervalMillis) {
                lastBackPressedTime = System.currentTimeMillis();
                Snackbar snackbar = Snackbar.make(mainTabView, R.string.mv_toast_twice_back_to_exit_system, Snackbar.LENGTH_LONG);
                SnackbarUtils.setSnackbarBackground(snackbar, getResources().getColor(R.color.theme_green));
                snackbar.show();
            } else {
                this.finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
        // Resets the shared counter state when this screen is destroyed.
        CounterState.reset();
    }
}
