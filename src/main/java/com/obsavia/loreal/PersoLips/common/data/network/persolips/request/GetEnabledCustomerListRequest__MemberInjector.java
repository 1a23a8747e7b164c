/*
 * Fills a GetEnabledCustomerListRequest with the API client and the data-path and extra-path use
 * cases by asking the supplied scope for each type in turn.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetDataPathUseCase;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetExtraPathUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetEnabledCustomerListRequest__MemberInjector implements MemberInjector<GetEnabledCustomerListRequest> {
  @Override public void inject(GetEnabledCustomerListRequest target, Scope scope) {
    // The fields are set directly, so they must stay non-private and keep these types in
    // GetEnabledCustomerListRequest.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getDataPathUseCase = scope.getInstance(GetDataPathUseCase.class);
    target.getExtraPathUseCase = scope.getInstance(GetExtraPathUseCase.class);
  }
}
