package com.lordeno.pubg.injection.component;

/**
 * Application-wide dependency injection component.
 */
public interface AppComponent {}
