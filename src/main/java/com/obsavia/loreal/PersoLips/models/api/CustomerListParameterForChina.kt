/*
 * Gson request body of the China member lookup: the mobile number, under the same "mobile" key as
 * the registration request.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerListParameterForChina(
    @SerializedName("mobile") @Expose
    var phoneNumber: String
) : Serializable
