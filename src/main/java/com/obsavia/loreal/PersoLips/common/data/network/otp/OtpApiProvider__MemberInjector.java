/*
 * Injects an OtpApiProvider by looking up an OkHttpClient and then an HttpLoggingInterceptor in
 * the given Toothpick scope and storing them in okHttpClient and loggingInterceptor.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OtpApiProvider__MemberInjector implements MemberInjector<OtpApiProvider> {
  @Override public void inject(OtpApiProvider target, Scope scope) {
    target.okHttpClient = scope.getInstance(OkHttpClient.class);
    target.loggingInterceptor = scope.getInstance(HttpLoggingInterceptor.class);
  }
}
