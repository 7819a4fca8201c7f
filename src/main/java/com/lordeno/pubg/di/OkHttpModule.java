/*
 * Empty type whose instance the cache, builder and client factories require.
 */
package com.lordeno.pubg.di;

public final class OkHttpModule {
}
