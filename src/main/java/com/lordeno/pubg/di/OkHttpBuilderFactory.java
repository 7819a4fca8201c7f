/*
 * Hands out a new, unconfigured OkHttpClient.Builder on each get, so settings applied for one
 * client never carry over to the next.
 */
package com.lordeno.pubg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final OkHttpModule module;

  @Override
  public final OkHttpClient.Builder get() {
    // The check cannot fail here, since a constructor result is never null.
    return Preconditions.checkNotNull(new OkHttpClient.Builder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(OkHttpModule module) {
    return new OkHttpBuilderFactory(module);  }

  private OkHttpBuilderFactory(OkHttpModule module) {
    assert module != null;
    this.module = module; }
}
