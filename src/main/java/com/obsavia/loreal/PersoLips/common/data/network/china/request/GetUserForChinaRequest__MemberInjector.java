/*
 * Sets a GetUserForChinaRequest's chinaApi field to whatever ChinaApi instance the passed
 * Toothpick scope returns at injection time.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request;

import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaApi;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetUserForChinaRequest__MemberInjector implements MemberInjector<GetUserForChinaRequest> {
  @Override public void inject(GetUserForChinaRequest target, Scope scope) {
    target.chinaApi = scope.getInstance(ChinaApi.class);
  }
}
