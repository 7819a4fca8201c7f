/*
 * Supplies the Context kept in AppModule; checkNotNull throws a NullPointerException if that field
 * is null.
 */
package com.lordeno.pubg.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  @Override
  public final Context get() {
    return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);  }

  private ContextFactory(AppModule module) {
    // Asserts run only when enabled; otherwise a null module fails later, in get.
    assert module != null;
    this.module = module; }
}
