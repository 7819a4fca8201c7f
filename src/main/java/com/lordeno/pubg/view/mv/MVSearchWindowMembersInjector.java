/*
 * Dagger members injector for MVSearchWindow: create wraps a VideoListLoader provider, and
 * injectMembers stores one loader from it in the window's searchPresenter, throwing
 * NullPointerException for a null window.
 */
package com.lordeno.pubg.view.mv;

import com.lordeno.pubg.videolist.VideoListLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MVSearchWindowMembersInjector implements MembersInjector<MVSearchWindow> {
  private final Provider<VideoListLoader> presenterProvider;

  private MVSearchWindowMembersInjector(Provider<VideoListLoader> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(MVSearchWindow instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // MVSearchWindow later passes this same loader to its result window for paging.
    instance.searchPresenter = presenterProvider.get();
  }

  public static MembersInjector<MVSearchWindow> create(Provider<VideoListLoader> presenterProvider) {
    return new MVSearchWindowMembersInjector(presenterProvider);
  }
}
