/*
 * Fills a ChinaApiProvider's fields by asking the given scope for an OkHttpClient and an
 * HttpLoggingInterceptor, overwriting any values already set.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChinaApiProvider__MemberInjector implements MemberInjector<ChinaApiProvider> {
  @Override
  public void inject(ChinaApiProvider target, Scope scope) {
    // The factory calls this right after construction.
    target.okHttpClient = scope.getInstance(OkHttpClient.class);
    target.loggingInterceptor = scope.getInstance(HttpLoggingInterceptor.class);
  }
}
