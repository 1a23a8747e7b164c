/*
 * A Toothpick module with no bindings, installed into each view model's scope.
 */
package com.obsavia.loreal.PersoLips.common.base.module

import toothpick.config.Module

class BaseViewModelModule : Module()
