/*
 * Builds the app-wide component, which holds no bindings. The builder only checks that an
 * ApplicationHolder was supplied before creating it.
 */
package com.lordeno.pubg.injection.component;

import com.lordeno.pubg.di.ApplicationHolder;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private DaggerAppComponent(Builder builder) {  assert builder != null;}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {  }

    public AppComponent build() {
      // Null here can only mean applicationHolder was never called, since that setter already
      // rejects a null argument.
      if (applicationHolder == null) {
        throw new IllegalStateException(ApplicationHolder.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    private ApplicationHolder applicationHolder;
    public Builder applicationHolder(ApplicationHolder applicationHolder) {
      this.applicationHolder = Preconditions.checkNotNull(applicationHolder);
      return this;
    }
  }
}
