/*
 * Assigns three use cases to EditMyProfileViewModel from the given scope, one lookup per field.
 */
package com.obsavia.loreal.PersoLips.feature.profile.presentation;

import com.obsavia.loreal.PersoLips.common.domain.usecase.DeleteAccountUseCase;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetAuthTokenUseCase;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetCustomerListUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditMyProfileViewModel__MemberInjector implements MemberInjector<EditMyProfileViewModel> {
  @Override
  public void inject(EditMyProfileViewModel target, Scope scope) {
    // These fields are set only after the constructor has finished. If a lookup throws, the fields
    // below it keep their old values.
    target.getAuthTokenUseCase = scope.getInstance(GetAuthTokenUseCase.class);
    target.getCustomerListUseCase = scope.getInstance(GetCustomerListUseCase.class);
    target.deleteAccountUseCase = scope.getInstance(DeleteAccountUseCase.class);
  }
}
