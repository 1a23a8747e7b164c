/*
 * Sets the three dependency fields of a DeleteAccountRequest by asking the given Toothpick scope
 * for an instance of each field's type; the factory calls it straight after construction.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetDataPathUseCase;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetExtraPathUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class DeleteAccountRequest__MemberInjector implements MemberInjector<DeleteAccountRequest> {
  @Override public void inject(DeleteAccountRequest target, Scope scope) {
    // The fields are assigned directly from this class, so they must stay non-private in
    // DeleteAccountRequest and keep these declared types, or this will no longer compile.
    target.persoLipsApi = scope.getInstance(PersoLipsApi.class);
    target.getDataPathUseCase = scope.getInstance(GetDataPathUseCase.class);
    target.getExtraPathUseCase = scope.getInstance(GetExtraPathUseCase.class);
  }
}
