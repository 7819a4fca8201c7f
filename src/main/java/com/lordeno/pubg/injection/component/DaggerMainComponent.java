/*
 * Wires the per-screen dependency graph. A context from AppModule feeds an HTTP cache, client and
 * Retrofit instance, which feed a remote VideoListLoader. Shared preferences feed a
 * PreferenceHelper and a local VideoListBase. Each provider is wrapped so it builds its value once
 * per component, and the members injectors hand those values to activities, views and windows
 * through the inject overloads. Components built from different contexts hold separate instances
 * of everything.
 */
package com.lordeno.pubg.injection.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordeno.pubg.MVDetailActivity;
import com.lordeno.pubg.MVMainActivity;
import com.lordeno.pubg.MVMainActivity_MembersInjector;
import com.lordeno.pubg.MVSearchActivity;
import com.lordeno.pubg.MVSearchActivity_MembersInjector;
import com.lordeno.pubg.di.ApiModule;
import com.lordeno.pubg.di.AppModule;
import com.lordeno.pubg.di.CacheFactory;
import com.lordeno.pubg.di.ContextFactory;
import com.lordeno.pubg.di.LocalRepositoryFactory;
import com.lordeno.pubg.di.OkHttpBuilderFactory;
import com.lordeno.pubg.di.OkHttpClientFactory;
import com.lordeno.pubg.di.OkHttpModule;
import com.lordeno.pubg.di.RemoteRepositoryFactory;
import com.lordeno.pubg.di.RetrofitFactory;
import com.lordeno.pubg.di.SettingsFactory;
import com.lordeno.pubg.di.SharedPreferencesFactory;
import com.lordeno.pubg.util.PreferenceHelper;
import com.lordeno.pubg.videolist.VideoListBase;
import com.lordeno.pubg.videolist.VideoListLoader;
import com.lordeno.pubg.view.mv.MVMainTabView;
import com.lordeno.pubg.view.mv.MVMainTabViewMembersInjector;
import com.lordeno.pubg.view.mv.MVSearchResultWindow;
import com.lordeno.pubg.view.mv.MVSearchResultWindowMembersInjector;
import com.lordeno.pubg.view.mv.MVSearchWindow;
import com.lordeno.pubg.view.mv.MVSearchWindowMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerMainComponent implements MainComponent {
  /**
   * These fields are assigned only in initialize, which the constructor calls, so they are all set
   * before any inject call.
   */
  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<VideoListLoader> presenterProvider;

  private MembersInjector<MVMainTabView> mvMainTabViewMembersInjector;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<PreferenceHelper> preferenceHelperProvider;

  private Provider<VideoListBase> videoListBaseProvider;

  private MembersInjector<MVMainActivity> mvMainActivityMembersInjector;

  private MembersInjector<MVSearchActivity> mvSearchActivityMembersInjector;

  private MembersInjector<MVSearchResultWindow> mvSearchResultWindowMembersInjector;

  private MembersInjector<MVSearchWindow> mvSearchWindowMembersInjector;

  private DaggerMainComponent(Builder builder) {  assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters: each provider is built from providers assigned above it. Moving a line above
   * its dependencies hands a null provider to the factory. For example, the cache needs the
   * context, the client needs the builder and the cache, and Retrofit needs the client.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first value it produces, so repeated get calls and every
    // injector below share one context within this component.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

    this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(builder.networkModule));

    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(builder.networkModule, contextProvider));

    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, okHttpBuilderProvider, cacheProvider));

    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.apiModule, okHttpClientProvider));

    // This remote loader is the single VideoListLoader of the component. The tab view, the search
    // activity and both search windows all receive it.
    this.presenterProvider = DoubleCheck.provider(RemoteRepositoryFactory.create(builder.apiModule, contextProvider, retrofitProvider));


    this.mvMainTabViewMembersInjector = MVMainTabViewMembersInjector.create(presenterProvider);

    // The preferences chain uses only appModule and the context, not the network providers. It
    // just has to stay above the helper and the local repository.
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule));

    this.preferenceHelperProvider = DoubleCheck.provider(SettingsFactory.create(builder.appModule, sharedPreferencesProvider));

    // MVMainActivity gets this local VideoListBase instead of the remote loader the other screens
    // share.
    this.videoListBaseProvider = DoubleCheck.provider(LocalRepositoryFactory.create(builder.apiModule, contextProvider, preferenceHelperProvider));

    // The argument order follows create: preferenceHelperProvider fills preferenceHelper and
    // videoListBaseProvider fills presenter. Swapping them no longer matches the parameter types.
    this.mvMainActivityMembersInjector = MVMainActivity_MembersInjector.create(preferenceHelperProvider, videoListBaseProvider);

    this.mvSearchActivityMembersInjector = MVSearchActivity_MembersInjector.create(presenterProvider);

    // Search result and search windows reuse presenterProvider, so a window injected through the
    // same component sees the same loader as the search activity.
    this.mvSearchResultWindowMembersInjector = MVSearchResultWindowMembersInjector.create(presenterProvider);

    this.mvSearchWindowMembersInjector = MVSearchWindowMembersInjector.create(presenterProvider);


  }

  @Override
  public void inject(MVMainTabView mvMainTabView) {
    mvMainTabViewMembersInjector.injectMembers(mvMainTabView);
  }

  @Override
  public void inject(MVMainActivity mvMainActivity) {
    // A null activity throws NullPointerException from the injector's own check. Otherwise each
    // provider is asked once, building any values along its chain that are not yet made.
    mvMainActivityMembersInjector.injectMembers(mvMainActivity);
  }

  @Override
  public void inject(MVSearchActivity mvSearchActivity) {
    mvSearchActivityMembersInjector.injectMembers(mvSearchActivity);
  }

  @Override
  public void inject(MVDetailActivity detailActivity) {
    // MVDetailActivity has nothing to inject, so the no-op injector leaves it unchanged and the
    // method exists only to satisfy the interface.
    MembersInjectors.<MVDetailActivity>noOp().injectMembers(detailActivity);
  }

  @Override
  public void inject(MVSearchResultWindow mvSearchResultWindow) {
    mvSearchResultWindowMembersInjector.injectMembers(mvSearchResultWindow);
  }

  @Override
  public void inject(MVSearchWindow mvSearchWindow) {
    mvSearchWindowMembersInjector.injectMembers(mvSearchWindow);
  }

  public static final class Builder {
    private AppModule appModule;

    private OkHttpModule networkModule;

    private ApiModule apiModule;

    private Builder() {  }

    /**
     * appModule is required. The builder has no setters for the network and API modules, so
     * they are always new default instances.
     */
    public MainComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new OkHttpModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // The factories capture the module objects during initialize, so later changes to this
      // builder do not affect the component already built.
      return new DaggerMainComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws on null at once, so build fails only when appModule was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
