/*
 * Wraps the SharedPreferences from its provider in a PreferenceHelper through AppModule's static
 * provideSettings.
 */
package com.lordeno.pubg.di;

import android.content.SharedPreferences;

import com.lordeno.pubg.util.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  @Override
  public final PreferenceHelper get() {
    // provideSettings is static, so the module instance kept here does not enter into the result;
    // each get reads the provider again and builds a new PreferenceHelper.
    return Preconditions.checkNotNull(AppModule.provideSettings(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsFactory(module, sharedPreferencesProvider);  }

  private SettingsFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider; }
}
