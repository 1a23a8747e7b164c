/*
 * Sets viewModel on an EditMyProfileFragment to the scope's binding for
 * IEditMyProfileContract.ViewModel, which must be present.
 */
package com.obsavia.loreal.PersoLips.fragments;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditMyProfileFragment__MemberInjector implements MemberInjector<EditMyProfileFragment> {
  @Override public void inject(EditMyProfileFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.profile.IEditMyProfileContract.ViewModel.class);
  }
}
