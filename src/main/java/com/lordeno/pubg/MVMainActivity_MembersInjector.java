/*
 * Fills the preferenceHelper and presenter fields of an MVMainActivity from the two providers
 * passed to create. Each injectMembers call asks each provider once. A scoped provider therefore
 * hands the same object to every activity injected by one component.
 */
package com.lordeno.pubg;

import com.lordeno.pubg.util.PreferenceHelper;
import com.lordeno.pubg.videolist.VideoListBase;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets preferenceHelper and presenter on an MVMainActivity that already exists. The system
 * constructs the activity, so fields are filled after construction.
 */
public final class MVMainActivity_MembersInjector implements MembersInjector<MVMainActivity> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;
  private final Provider<VideoListBase> presenterProvider;

  /**
   * Null providers are caught here only when assertions are enabled. Otherwise a null provider
   * shows up later as a NullPointerException inside injectMembers.
   */
  private MVMainActivity_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider, Provider<VideoListBase> presenterProvider) {  assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MVMainActivity instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferenceHelper = preferenceHelperProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MVMainActivity> create(Provider<PreferenceHelper> preferenceHelperProvider, Provider<VideoListBase> presenterProvider) {
    return new MVMainActivity_MembersInjector(preferenceHelperProvider, presenterProvider);
  }
}
