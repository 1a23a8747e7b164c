/*
 * Describes the customer block of a registration request, with login, email, names, nickname and
 * newsletter choice, each mapped by Gson to the JSON key named in its annotation. It is
 * Serializable so that RegisterUserApiParameter, which holds it, can be Java-serialized as a
 * whole.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Nickname and newsletter use the "c_"-prefixed keys "c_nickName" and "c_newsLetterSubscribed",
 * while the property is named newLetterSubscribed, so renaming a property never changes its JSON
 * key.
 */
data class RegisterUserApiCustomer(@SerializedName("login")
                                   @Expose
                                   var login: String,
                                   @SerializedName("email")
                                   @Expose
                                   var email: String,
                                   @SerializedName("last_name")
                                   @Expose
                                   var lastName: String,
                                   @SerializedName("first_name")
                                   @Expose
                                   var firstName: String, @SerializedName("c_nickName")
                                   @Expose
                                   var nickName: String,
                                   @SerializedName("c_newsLetterSubscribed")
                                   @Expose
                                   var newLetterSubscribed: Boolean) : Serializable
