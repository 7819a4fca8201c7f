/*
 * Dagger members injector for MVSearchResultWindow: each injectMembers call takes a
 * VideoListLoader from the wrapped provider and writes it to the window's presenter field,
 * throwing NullPointerException for a null window.
 */
package com.lordeno.pubg.view.mv;

import com.lordeno.pubg.videolist.VideoListLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVSearchResultWindowMembersInjector implements MembersInjector<MVSearchResultWindow> {
  private final Provider<VideoListLoader> presenterProvider;

  private MVSearchResultWindowMembersInjector(Provider<VideoListLoader> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(MVSearchResultWindow instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // When MVSearchWindow inflates its result window it overwrites this field with its own
    // searchPresenter, so the value set here can be replaced.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MVSearchResultWindow> create(Provider<VideoListLoader> presenterProvider) {
    return new MVSearchResultWindowMembersInjector(presenterProvider);
  }
}
