/*
 * Builds a GetResultNoContentUseCase, the helper that DeleteAccountUseCase receives from its
 * injector, by plain construction with no member injection. The scope argument is ignored, and all
 * annotation flags return false.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetResultNoContentUseCase__Factory implements Factory<GetResultNoContentUseCase> {

  @Override
  public GetResultNoContentUseCase createInstance(Scope scope) {
    GetResultNoContentUseCase getResultNoContentUseCase = new GetResultNoContentUseCase();
    return getResultNoContentUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
