/*
 * Assembles the OkHttpClient from a builder and a disk cache obtained through their providers,
 * adding fixed connect and read timeouts; the Retrofit factory takes this client.
 */
package com.lordeno.pubg.di;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Cache> cacheProvider;

  @Override
  public final OkHttpClient get() {
    // Each get takes a fresh builder and cache from the providers, so with CacheFactory behind
    // cacheProvider every client gets its own Cache object. Connect and read each time out after
    // 5000 ms, so a request waits at most about 5 s to connect and 5 s on any single read before
    // failing.
    OkHttpClient okHttpClient = builderProvider.get()
        .cache(cacheProvider.get())
        .connectTimeout(5000, TimeUnit.MILLISECONDS)
        .readTimeout(5000, TimeUnit.MILLISECONDS)
        .build();
        return Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<Cache> cacheProvider) {
    return new OkHttpClientFactory(module, builderProvider, cacheProvider);
  }

  private OkHttpClientFactory(OkHttpModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }
}
