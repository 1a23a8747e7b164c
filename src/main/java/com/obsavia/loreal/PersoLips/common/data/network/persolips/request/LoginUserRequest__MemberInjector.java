/*
 * Sets the API client and shop-path use case on a LoginUserRequest by resolving each type from the
 * scope the factory hands in.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetShopPathUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class LoginUserRequest__MemberInjector implements MemberInjector<LoginUserRequest> {
  @Override public void inject(LoginUserRequest target, Scope scope) {
    // The assignments reach into the target's fields, so those fields must stay non-private and
    // keep these types.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getShopPathUseCase = scope.getInstance(GetShopPathUseCase.class);
  }
}
