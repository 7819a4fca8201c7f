/*
 * Application entry point that enables MultiDex and builds the app-wide component from an
 * ApplicationHolder wrapping itself. It also publishes the application context through a static
 * holder, for code that has no Context of its own.
 */
package com.lordeno.pubg;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.lordeno.pubg.injection.component.AppComponent;
import com.lordeno.pubg.injection.component.DaggerAppComponent;
import com.lordeno.pubg.di.ApplicationHolder;
import com.lordeno.pubg.util.AppContextHolder;

public class MainApplication extends MultiDexApplication {


    private static final String TAG = MainApplication.class.getSimpleName();

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .applicationHolder(new ApplicationHolder(this))
                .build();

        AppContextHolder.appContext = getApplicationContext();

    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed before anything else in the base context is set up, so classes in
        // secondary dex files can load by onCreate.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
