package com.lordeno.pubg;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.injection.component.DaggerMainComponent;
import com.lordeno.pubg.injection.component.MainComponent;
import com.lordeno.pubg.di.AppModule;
import com.lordeno.pubg.videolist.VideoListLoader;
import com.lordeno.pubg.view.mv.MVSearchWindow;
import com.lordeno.pubg.view.mv.MVSearchTextWatcher;
import com.lordeno.pubg.view.mv.MVSearchEditorActionListener;

public class MVSearchActivity extends BaseActivity {
    private static final String TAG = MVSearchActivity.class.getSimpleName();

    VideoListLoader presenter;
    @BindView(R.id.mv_search_window)
    MVSearchWindow searchWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built and injected before setContentView, so presenter is already set
        // when the layout and views are created.
        MainComponent component = DaggerMainComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);

        setContentView(R.layout.activity_search);
        // This must follow setContentView because binding looks up R.id.mv_search_window in the
        // inflated layout. Until then searchWindow is null and the setup below would throw.
        ButterKnife.bind(this);

        // Set up the search window: inject it, bind its views, register it on the bus and attach its listeners
        // This second component is built from the window's context. It is a separate instance from
        // the one that injected this activity.
        DaggerMainComponent.builder().appModule(new AppModule(searchWindow.getContext())).build().inject(searchWindow);
        searchWindow.unbinder = ButterKnife.bind(searchWindow);
        MainThreadBus.getInstance().register(searchWindow);
        searchWindow.mvSearchIcon.setVisibility(View.GONE);
        searchWindow.mvSearchText.addTextChangedListener(new MVSearchTextWatcher(searchWindow));
        searchWindow.mvSearchText.setOnEditorActionListener(new MVSearchEditorActionListener(searchWindow));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
