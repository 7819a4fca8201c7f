/*
 * Fills the presenter field of an MVSearchActivity with the VideoListLoader from the provider
 * given to create. The main component passes this same scoped provider to its tab view and search
 * windows, so they share one loader per component.
 */
package com.lordeno.pubg;

import com.lordeno.pubg.videolist.VideoListLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MVSearchActivity_MembersInjector implements MembersInjector<MVSearchActivity> {
  private final Provider<VideoListLoader> presenterProvider;

  private MVSearchActivity_MembersInjector(Provider<VideoListLoader> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MVSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MVSearchActivity> create(Provider<VideoListLoader> presenterProvider) {
    return new MVSearchActivity_MembersInjector(presenterProvider);
  }
}
