/*
 * Gives a RegisterUserRequest its API client and shop-path use case, each looked up by type in the
 * scope passed by the factory.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetShopPathUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class RegisterUserRequest__MemberInjector implements MemberInjector<RegisterUserRequest> {
  @Override public void inject(RegisterUserRequest target, Scope scope) {
    // Direct field writes require these fields to stay non-private and keep the declared types in
    // RegisterUserRequest.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getShopPathUseCase = scope.getInstance(GetShopPathUseCase.class);
  }
}
