/*
 * A Toothpick module that makes the fragment's hosting activity injectable wherever
 * AppCompatActivity is requested.
 */
package com.obsavia.loreal.PersoLips.bases

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import toothpick.config.Module

class BaseFragmentModule(fragment: Fragment) : Module() {
    init {
        bind(AppCompatActivity::class.java).toInstance(fragment.lifecycleActivity as AppCompatActivity)
    }
}
