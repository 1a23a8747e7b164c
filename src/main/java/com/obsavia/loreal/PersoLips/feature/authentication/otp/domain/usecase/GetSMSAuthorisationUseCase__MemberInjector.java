/*
 * Sets the two dependencies of a GetSMSAuthorisationUseCase, the authentication repository and the
 * result use case, from the given scope; it resolves the same types as the OTP use-case injector.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetSMSAuthorisationUseCase__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase> {

  @Override public void inject(com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase.class);
  }
}
