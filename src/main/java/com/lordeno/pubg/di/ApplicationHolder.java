/*
 * Holds the Application passed in at construction in a package-visible field.
 */
package com.lordeno.pubg.di;

import android.app.Application;

public final class ApplicationHolder {
    Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
