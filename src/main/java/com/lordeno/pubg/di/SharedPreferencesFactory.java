/*
 * Supplies the default SharedPreferences for the Context held in AppModule.
 */
package com.lordeno.pubg.di;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  @Override
  public final SharedPreferences get() {
    // Android caches preferences per file within a process, so repeated get calls return the same
    // SharedPreferences object.
    return Preconditions.checkNotNull(PreferenceManager.getDefaultSharedPreferences(module.context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {  return new SharedPreferencesFactory(module);  }

  private SharedPreferencesFactory(AppModule module) {  
    assert module != null;
    this.module = module; }}
