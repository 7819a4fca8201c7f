/*
 * Builds an OkHttp response cache in the Context's cache directory, for the client factory to
 * attach to every client it builds.
 */
package com.lordeno.pubg.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final OkHttpModule module;

  private final Provider<Context> contextProvider;

  @Override
  public final Cache get() {
    Context context = contextProvider.get();
    // The limit is 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB); each get call makes a new Cache
    // object over the same directory.
    return Preconditions.checkNotNull(new Cache(context.getCacheDir(), 50 * 1024 * 1024), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(OkHttpModule module, Provider<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);  }

  private CacheFactory(OkHttpModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;   }
}
