/*
 * Holds the customer record that a JSON response body is turned into by Gson, with one property
 * per JSON key. Gson reads each key named in a @SerializedName annotation and writes its value
 * into the matching property. The result is one immutable-shaped but mutable object, whose values
 * callers read after the response is parsed. No code here runs after parsing, so any checking or
 * defaulting of values has to happen in the code that uses the object.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LogInInformationApiResponse(
    @SerializedName("_v")
    @Expose
    var version: String,

    @SerializedName("_type")
    @Expose
    var type: String,

    @SerializedName("_resource_state")
    @Expose
    var resourceState: String,

    @SerializedName("creation_date")
    @Expose
    var creationDate: Date,

    @SerializedName("credentials")
    @Expose
    var credentials: UserInformationCredentials,

    @SerializedName("customer_id")
    @Expose
    var customerId: String,

    @SerializedName("customer_no")
    @Expose
    var customerNo: String,

    @SerializedName("email")
    @Expose
    var email: String,

    @SerializedName("first_name")
    @Expose
    var firstName: String,

    @SerializedName("gender")
    @Expose
    var gender: Int,

    @SerializedName("last_login_time")
    @Expose
    var lastLoginTime: Date,

    @SerializedName("last_modified")
    @Expose
    var lastModified: Date,

    @SerializedName("last_name")
    @Expose
    var lastName: String,

    @SerializedName("last_visit_time")
    @Expose
    var lastVisitTime: Date,

    @SerializedName("previous_login_time")
    @Expose
    var previousLoginTime: Date,

    @SerializedName("previous_visit_time")
    @Expose
    var previousVisitTime: Date,

    @SerializedName("c_EMAIL_PREF")
    @Expose
    var emailPref: Boolean,

    @SerializedName("c_HAVE_MAIL_ADDR")
    @Expose
    var haveMailAddress: Boolean,

    @SerializedName("c_HAVE_MOBILE_NUM")
    @Expose
    var haveMobileNumber: Boolean,

    @SerializedName("c_IsSMOfferFailed")
    @Expose
    var isSMOfferFailed: Boolean,

    @SerializedName("c_IsSMProfileCreationFailed")
    @Expose
    var isSMProfileCreationFailed: Boolean,

    @SerializedName("c_IsSMProfileSyncFailed")
    @Expose
    var isSMProfileSyncFailed: Boolean,

    @SerializedName("c_MOBILE_PREF")
    @Expose
    var mobilePref: Boolean,

    @SerializedName("c_REDEEM_PROMO")
    @Expose
    var redeemPromo: Boolean,

    @SerializedName("c_bonus")
    @Expose
    var bonus: Boolean,

    @SerializedName("c_checkingLoyaltyMembership")
    @Expose
    var checkingLoyaltyMembership: Boolean,

    @SerializedName("c_consentTrackingPreference")
    @Expose
    var consentTrackingPreference: Boolean,

    @SerializedName("c_contactPhysician")
    @Expose
    var contactPhysician: Boolean,

    @SerializedName("c_discountProgramRegistered")
    @Expose
    var discountProgramRegistered: Boolean,

    @SerializedName("c_eligibleForBonus")
    @Expose
    var eligibleForBonus: Boolean,

    @SerializedName("c_emailVerified")
    @Expose
    var emailVerified: Boolean,

    @SerializedName("c_enableEcommerceStore")
    @Expose
    var enableEcommerceStore: Boolean,

    @SerializedName("c_enableSecure3dVeritrans")
    @Expose
    var enableSecure3dVeritrans: Boolean,

    @SerializedName("c_hasAlreadySubscribed")
    @Expose
    var hasAlreadySubscribed: Boolean,

    @SerializedName("c_hasAutoReplenishment")
    @Expose
    var hasAutoReplenishment: Boolean,

    @SerializedName("c_hasAvailedFreeConsultation")
    @Expose
    var hasAvailedFreeConsultation: Boolean,

    @SerializedName("c_hasAvailedQuiz")
    @Expose
    var hasAvailedQuiz: Boolean,

    @SerializedName("c_hipCrmNotSynced")
    @Expose
    var hipCrmNotSynced: Boolean,

    @SerializedName("c_isBoxBuyer")
    @Expose
    var isBoxBuyer: Boolean,

    @SerializedName("c_isColorist")
    @Expose
    var isColorist: Boolean,

    @SerializedName("c_isFSBuyer")
    @Expose
    var isFSBuyer: Boolean,

    @SerializedName("c_isFacebookUser")
    @Expose
    var isFacebookUser: Boolean,

    @SerializedName("c_isGenericAccount")
    @Expose
    var isGenericAccount: Boolean,

    @SerializedName("c_isHomeDelivery")
    @Expose
    var isHomeDelivery: Boolean,

    @SerializedName("c_isLoyaltyCustomer")
    @Expose
    var isLoyaltyCustomer: Boolean,

    @SerializedName("c_isMemberPriceEligible")
    @Expose
    var isMemberPriceEligible: Boolean,

    @SerializedName("c_isMigratedCustomer")
    @Expose
    var isMigratedCustomer: Boolean,

    @SerializedName("c_isMultipleBoxBuyer")
    @Expose
    var isMultipleBoxBuyer: Boolean,

    @SerializedName("c_isMultipleFSBuyer")
    @Expose
    var isMultipleFSBuyer: Boolean,

    @SerializedName("c_isPro")
    @Expose
    var isPro: Boolean,

    @SerializedName("c_isRegCustPlaceOrder")
    @Expose
    var isRegCustPlaceOrder: Boolean,

    @SerializedName("c_isSubscriptionUpdated")
    @Expose
    var isSubscriptionUpdated: Boolean,

    @SerializedName("c_isUpdatedCreditCard")
    @Expose var isUpdatedCreditCard: Boolean,

    @SerializedName("c_isVotesConsent")
    @Expose
    var isVotesConsent: Boolean,

    @SerializedName("isPublic")
    @Expose
    var isPublic: Boolean,

    @SerializedName("c_lifeIsSuiteMember")
    @Expose
    var lifeIsSuiteMember: Boolean,

    @SerializedName("c_lucidNotFoundInCRM")
    @Expose
    var lucidNotFoundInCRM: Boolean,

    @SerializedName("c_mobileSubscribed")
    @Expose
    var mobileSubscribed: Boolean,

    @SerializedName("c_newsLetterSubscribed")
    @Expose
    var newsLetterSubscribed: Boolean,

    @SerializedName("c_newsLetterSubscribedSecondary")
    @Expose
    var newsLetterSubscribedSecondary: Boolean,

    @SerializedName("c_organizationLevelNewsLetterSubscribed")
    @Expose
    var organizationLevelNewsLetterSubscribed: Boolean,

    @SerializedName("c_passwordMigrated")
    @Expose
    var passwordMigrated: Boolean,

    @SerializedName("c_payULogXMLError")
    @Expose
    var payULogXMLError: Boolean,

    @SerializedName("c_phoneSubscribed")
    @Expose
    var phoneSubscribed: Boolean,

    @SerializedName("c_picturePath")
    @Expose
    var picturePath: String?,

    @SerializedName("c_piiVerification")
    @Expose
    var piiVerification: Boolean,

    @SerializedName("c_plccOwner")
    @Expose
    var plccOwner: Boolean,

    @SerializedName("c_postSubscribed")
    @Expose
    var postSubscribed: Boolean,

    @SerializedName("c_proApplied")
    @Expose
    var proApplied: Boolean,

    @SerializedName("c_proApproved")
    @Expose
    var proApproved: Boolean,

    @SerializedName("c_proNewsLetterSubscribed")
    @Expose
    var proNewsLetterSubscribed: Boolean,

    @SerializedName("c_profilingOptin")
    @Expose
    var profilingOptin: Boolean,

    @SerializedName("c_readyForDiagnosisExport")
    @Expose
    var readyForDiagnosisExport: Boolean,

    @SerializedName("c_setSmsAlert")
    @Expose
    var setSmsAlert: Boolean,

    @SerializedName("c_smSuspended")
    @Expose
    var smSuspended: Boolean,

    @SerializedName("c_socialCommerceDataSharingConsent")
    @Expose
    var socialCommerceDataSharingConsent: Boolean,

    @SerializedName("c_syncedOnEmarsys")
    @Expose
    var syncedOnEmarsys: Boolean,

    @SerializedName("c_updatedButNotExported")
    @Expose
    var updatedButNotExported: Boolean,

    @SerializedName("c_userName")
    @Expose
    var userName: String?,

    @SerializedName("c_virtualTryOnConsent")
    @Expose
    var virtualTryOnConsent: Boolean,

    @SerializedName("c_nickName")
    @Expose
    var nickName: String?
)
