/*
 * Empty type whose instance the repository factories require as their module argument.
 */
package com.lordeno.pubg.di;

public final class ApiModule {
}
