/*
 * Supplies a GetCustomerListRequest with its API client and the data-path and extra-path use
 * cases, each looked up by type in the scope the factory passes in.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetDataPathUseCase;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetExtraPathUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetCustomerListRequest__MemberInjector implements MemberInjector<GetCustomerListRequest> {
  @Override public void inject(GetCustomerListRequest target, Scope scope) {
    // Direct field writes from this class mean these fields must remain non-private; renaming or
    // retyping one in GetCustomerListRequest breaks this assignment.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getDataPathUseCase = scope.getInstance(GetDataPathUseCase.class);
    target.getExtraPathUseCase = scope.getInstance(GetExtraPathUseCase.class);
  }
}
