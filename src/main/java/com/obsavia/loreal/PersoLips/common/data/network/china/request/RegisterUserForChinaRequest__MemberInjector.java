/*
 * Assigns the ChinaApi instance resolved from the given Toothpick scope to a
 * RegisterUserForChinaRequest's chinaApi field, replacing any earlier value.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request;

import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaApi;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterUserForChinaRequest__MemberInjector implements MemberInjector<RegisterUserForChinaRequest> {
  @Override public void inject(RegisterUserForChinaRequest target, Scope scope) {
    target.chinaApi = scope.getInstance(ChinaApi.class);
  }
}
