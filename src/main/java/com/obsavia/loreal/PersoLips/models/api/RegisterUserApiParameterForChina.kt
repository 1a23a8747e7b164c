/*
 * Holds the eight string fields of a registration request: brand, program, channel and store
 * codes, a mobile number and name, and a consent status with its time. Gson writes each under the
 * key in its annotation, and those keys mix snake_case and camelCase, so each must be kept exactly
 * as written.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is a non-null String with no default, so all eight values, including consentTime,
 * must be given as text when the request is built; the key "chanel_code" is sent with exactly that
 * spelling.
 */
data class RegisterUserApiParameterForChina(@SerializedName("brand_code")
                                            @Expose
                                            var brandCode: String,
                                            @SerializedName("program_code")
                                            @Expose
                                            var programCode: String, @SerializedName("mobile")
                                            @Expose
                                            var mobile: String,
                                            @SerializedName("name")
                                            @Expose
                                            var name: String,

                                            @SerializedName("chanel_code")
                                            @Expose
                                            var chanelCode: String,

                                            @SerializedName("consentStatus")
                                            @Expose
                                            var consentStatus: String,

                                            @SerializedName("consentTime")
                                            @Expose
                                            var consentTime: String,
                                            @SerializedName("store_code")
                                            @Expose
                                            var storeCode: String) : Serializable
