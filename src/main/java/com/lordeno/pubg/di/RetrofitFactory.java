package com.lordeno.pubg.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final Retrofit get() {
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    // The base URL must end with a slash or Retrofit's build() throws; endpoint paths are resolved
    // against it. The system property youtube.api.baseUrl replaces it (the stand-in API server).
    // Responses are parsed by a default Gson, so field names must match JSON keys unless
    // annotated.
    return Preconditions.checkNotNull(new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new Gson()))
        .baseUrl(System.getProperty("youtube.api.baseUrl", "https://www.googleapis.com/"))
        .client(okHttpClient)
        .build(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, okHttpClientProvider);  }

  private RetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;   }
}
