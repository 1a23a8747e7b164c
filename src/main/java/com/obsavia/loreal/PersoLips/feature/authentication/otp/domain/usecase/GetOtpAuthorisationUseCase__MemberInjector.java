/*
 * Gives a GetOtpAuthorisationUseCase its IAuthenticationRepository and GetResultUseCase, each
 * looked up by class in the supplied scope; the matching factory runs it once for each new
 * instance.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetOtpAuthorisationUseCase__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase> {

  @Override public void inject(com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase target, Scope scope) {
    // Resolved by interface type, so the scope must bind an implementation for it.
    target.authenticationRepository = scope.getInstance(com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase.class);
  }
}
