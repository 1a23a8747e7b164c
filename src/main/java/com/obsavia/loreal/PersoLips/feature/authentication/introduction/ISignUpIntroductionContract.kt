/*
 * Declares what the introduction view model offers: an observable slide position, a way to change
 * it, and each slide's title, text and image resource.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction

import androidx.lifecycle.MutableLiveData

interface ISignUpIntroductionContract {

    interface ViewModel {

        val sliderPosition: MutableLiveData<Int>

        fun updateSliderPosition(position: Int)

        fun getAssets(position: Int): Triple<String, String, Int>

    }

}
