/*
 * Holds a registration response that Gson fills from JSON keys such as "_v", "customer_id" and
 * "creation_date". Every field carries @Expose, so even a Gson instance that only handles
 * annotated fields reads and writes all of them.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both Date properties are parsed with whatever date format the Gson instance was built with.
 */
data class RegisterUserApiResponse (
    @Expose
    @SerializedName("_v")
    var version: String,
    @Expose
    @SerializedName("_type")
    var type: String,
    @Expose
    @SerializedName("_resource_state")
    var resourceState: String,
    @Expose
    @SerializedName("auth_type")
    var authType: String,
    @Expose
    @SerializedName("creation_date")
    var creationDate: Date,
    @Expose
    @SerializedName("customer_id")
    var customerId: String,
    @Expose
    @SerializedName("customer_no")
    var customerNo: String,
    @Expose
    @SerializedName("email")
    var email: String,
    @Expose
    @SerializedName("enabled")
    var enabled: Boolean,
    @Expose
    @SerializedName("last_modified")
    var lastModified: Date,
    @Expose
    @SerializedName("last_name")
    var lastName: String,
    @Expose
    @SerializedName("login")
    var login: String)
