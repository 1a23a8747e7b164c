/*
 * Holds the introduction's slide position as LiveData and each slide's title, subtitle and
 * background drawable, read once from app resources when built.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.feature.authentication.introduction.ISignUpIntroductionContract
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpIntroductionViewModel @Inject constructor(app: Application): BaseViewModel(app), ISignUpIntroductionContract.ViewModel {

    override val sliderPosition = MutableLiveData<Int>()


    /**
     * Index 0 is the first slide and 1 the second; any other position makes getAssets throw
     * IndexOutOfBoundsException.
     */
    private val assetList = arrayListOf<Triple<String, String, Int>>(
        Triple(
            app.getString(R.string.Onboarding_Signup_Splash_Slide_1_title),
            app.getString(R.string.Onboarding_Signup_Splash_Slide_1_subtitle),
            R.drawable.signup_introduction_background_01
        ),
        Triple(
            app.getString(R.string.Onboarding_Signup_Splash_Slide_2_title),
            app.getString(R.string.Onboarding_Signup_Splash_Slide_2_subtitle),
            R.drawable.signup_introduction_background_02
        )
    )


    override fun updateSliderPosition(position: Int) {
        // Launched on the main dispatcher, so the value is set on the main thread even when the
        // fragment's timer thread asks; observers see it after this call returns.
        viewModelScope.launch(Dispatchers.Main) {
            sliderPosition.value = position
        }
    }

    override fun getAssets(position: Int) = assetList[position]

}
