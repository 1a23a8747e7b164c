/*
 * Injects a PersoLipsApiProvider by resolving an OkHttpClient and an HttpLoggingInterceptor from
 * the given Toothpick scope and assigning them to okHttpClient and loggingInterceptor, in that
 * order.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersoLipsApiProvider__MemberInjector implements MemberInjector<PersoLipsApiProvider> {
  @Override public void inject(PersoLipsApiProvider target, Scope scope) {
    target.okHttpClient = scope.getInstance(OkHttpClient.class);
    target.loggingInterceptor = scope.getInstance(HttpLoggingInterceptor.class);
  }
}
