/*
 * Creates a DeleteAccountUseCase from its no-argument constructor and passes it to its member
 * injector, which supplies its repository and result helper from the same scope. Every annotation
 * flag is false, and the factory stores nothing between calls.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeleteAccountUseCase__Factory implements Factory<DeleteAccountUseCase> {
  private MemberInjector<DeleteAccountUseCase> memberInjector = new DeleteAccountUseCase__MemberInjector();

  @Override
  public DeleteAccountUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeleteAccountUseCase deleteAccountUseCase = new DeleteAccountUseCase();
    memberInjector.inject(deleteAccountUseCase, targetScope);
    return deleteAccountUseCase;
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
