/*
 * Fills a GetAuthTokenForChinaRequest's chinaApi field with the ChinaApi instance the given
 * Toothpick scope resolves, overwriting whatever value it held.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request;

import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaApi;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAuthTokenForChinaRequest__MemberInjector implements MemberInjector<GetAuthTokenForChinaRequest> {
  @Override public void inject(GetAuthTokenForChinaRequest target, Scope scope) {
    target.chinaApi = scope.getInstance(ChinaApi.class);
  }
}
