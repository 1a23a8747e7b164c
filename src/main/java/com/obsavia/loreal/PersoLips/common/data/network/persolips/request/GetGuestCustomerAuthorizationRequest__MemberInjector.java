/*
 * Gives a GetGuestCustomerAuthorizationRequest its API client and shop-path use case, each
 * resolved by type from the scope the factory supplies.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetShopPathUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetGuestCustomerAuthorizationRequest__MemberInjector implements MemberInjector<GetGuestCustomerAuthorizationRequest> {
  @Override public void inject(GetGuestCustomerAuthorizationRequest target, Scope scope) {
    // Both fields are written directly, so they must stay non-private with these declared types.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getShopPathUseCase = scope.getInstance(GetShopPathUseCase.class);
  }
}
