package com.lordeno.pubg.injection.component;

import com.lordeno.pubg.MVDetailActivity;
import com.lordeno.pubg.MVMainActivity;
import com.lordeno.pubg.MVSearchActivity;
import com.lordeno.pubg.view.mv.MVMainTabView;
import com.lordeno.pubg.view.mv.MVSearchResultWindow;
import com.lordeno.pubg.view.mv.MVSearchWindow;

/**
 * The declared static type picks the overload, so a subclass passed as its parent type gets the
 * parent's injection.
 */
public interface MainComponent {
    void inject(MVMainTabView mvMainTabView);

    void inject(MVMainActivity mvMainActivity);

    void inject(MVSearchActivity mvSearchActivity);

    void inject(MVDetailActivity detailActivity);

    void inject(MVSearchResultWindow mvSearchResultWindow);

    void inject(MVSearchWindow mvSearchWindow);
}
