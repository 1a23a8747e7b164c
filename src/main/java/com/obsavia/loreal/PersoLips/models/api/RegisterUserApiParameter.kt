/*
 * Pairs a password with a RegisterUserApiCustomer, and Gson writes them under the keys "password"
 * and "customer".
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The password default applies whenever a caller omits it.
 */
data class RegisterUserApiParameter(@SerializedName("password")
                                    @Expose
                                    var password: String = "test",
                                    @SerializedName("customer")
                                    @Expose
                                    var customer: RegisterUserApiCustomer) : Serializable
