/*
 * Gives a GetAuthTokenRequest its API client and authorization use case by looking up both types
 * in the scope the factory supplies.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetAuthAuthorizationUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetAuthTokenRequest__MemberInjector implements MemberInjector<GetAuthTokenRequest> {
  @Override public void inject(GetAuthTokenRequest target, Scope scope) {
    // Writes the fields directly, so both must stay non-private and typed as shown; the two
    // lookups are independent and their order has no effect.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getAuthAuthorizationUseCase = scope.getInstance(GetAuthAuthorizationUseCase.class);
  }
}
