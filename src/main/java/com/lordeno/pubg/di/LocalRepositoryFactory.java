/*
 * Creates a VideoListBase from a Context and a PreferenceHelper, asking both providers on every
 * get call and returning a new instance each time.
 */
package com.lordeno.pubg.di;

import android.content.Context;

import com.lordeno.pubg.videolist.VideoListBase;
import com.lordeno.pubg.util.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalRepositoryFactory implements Factory<VideoListBase> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> settingsProvider;

  @Override
  public final VideoListBase get() {
    // The providers are asked afresh on every call, so each VideoListBase receives whatever
    // instances they hand out at that moment.
    Context context = contextProvider.get();
    PreferenceHelper prefs = settingsProvider.get();
    return Preconditions.checkNotNull(new VideoListBase(context, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoListBase> create(ApiModule module, Provider<Context> contextProvider,
      Provider<PreferenceHelper> settingsProvider) {  return new LocalRepositoryFactory(module, contextProvider, settingsProvider);  }

  private LocalRepositoryFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<PreferenceHelper> settingsProvider) {  
    // These asserts check arguments only when the JVM runs with assertions enabled; otherwise a
    // null provider surfaces as a NullPointerException at the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;   }
}
