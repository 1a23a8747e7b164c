/*
 * Defines what the edit-profile screen may observe and call: progress, failure, validation-message
 * and account-deleted streams, plus e-mail validation and account deletion.
 */
package com.obsavia.loreal.PersoLips.feature.profile

import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.common.livedata.SingleLiveEvent
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.Failure
import kotlinx.coroutines.Job

interface IEditMyProfileContract {

    interface ViewModel {

        val apiHitStarted: MutableLiveData<Boolean>

        val apiHitFailed: MutableLiveData<Failure>

        val errorBag: MutableLiveData<MutableList<String>>

        val accountDeleted: SingleLiveEvent<Void>

        /**
         * An empty list means the address passed validation.
         */
        fun validateEmailAddress(emailAddress: String): List<String>

        /**
         * The returned Job is the launched coroutine; a null user makes it finish at once.
         */
        fun deleteAccount(userInformation: UserInformation?): Job

    }

}
