/*
 * Creates a VideoListLoader from a Context and a Retrofit instance, asking both providers on every
 * get call and returning a new loader each time.
 */
package com.lordeno.pubg.di;

import android.content.Context;

import com.lordeno.pubg.videolist.VideoListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RemoteRepositoryFactory implements Factory<VideoListLoader> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public final VideoListLoader get() {
    Context context = contextProvider.get();
    // When RetrofitFactory backs this provider, the Retrofit carries the OkHttp client with its
    // response cache and 5000 ms timeouts.
    Retrofit retrofit = retrofitProvider.get();
    return Preconditions.checkNotNull(new VideoListLoader(context, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoListLoader> create(ApiModule module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {  return new RemoteRepositoryFactory(module, contextProvider, retrofitProvider);  }

  private RemoteRepositoryFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {  
    // These asserts act only with assertions enabled; otherwise nulls pass through and fail as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;   }
}
