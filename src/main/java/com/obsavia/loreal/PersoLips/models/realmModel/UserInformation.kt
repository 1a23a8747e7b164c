/*
 * Keeps a single user record in the default Realm and lets it travel between Android components as
 * a Parcelable. saveUserInformation clears the table before inserting, so the table holds at most
 * one user, and getUserInformation returns a detached copy of that row. createGuestUser stores a
 * local user, then emits an account-creation event whose JSON payload is built from the same
 * record. getUID picks the stored customer id after sign-in and a session id otherwise.
 * writeToParcel and Creator must handle the fields in the same fixed order.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.clearTable
import com.obsavia.loreal.PersoLips.utils.getPhoneLanguage
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Realm needs; emailAddress is the primary key.
 */
open class UserInformation(
    @PrimaryKey var emailAddress: String = "",
    var login: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var profilePictureUri: String = "",
    var customerId: String = "",
    var customerNo: String = "",
    var isAccountActive: Boolean = true,
    var gender: Int = 0,
    var password: String = "",
    var isEmailSubscription: Boolean = false,
    var phoneNumber: String = ""

) : RealmObject(), Parcelable {

    override fun toString(): String {
        return emailAddress
    }

    class Creator : Parcelable.Creator<UserInformation> {
        /**
         * Reads must follow the exact order used in writeToParcel, and booleans come back from the
         * 1/0 ints written there.
         */
        override fun createFromParcel(parcel: Parcel): UserInformation =
            UserInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<UserInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInformation> = Creator()

        fun saveUserInformation(user: UserInformation) {
            Realm.getDefaultInstance().executeTransactions {
                // Deleting every existing row first, rather than relying on the primary key alone,
                // means a user with a different email replaces the old one instead of sitting
                // beside it.
                it.where(UserInformation::class.java).findAll().deleteAllFromRealm()
                it.insertOrUpdate(user)
            }
        }

        fun getUserInformation(): UserInformation? {
            val realm = Realm.getDefaultInstance()
            val copyFrom = mutableListOf<UserInformation>()
            realm.beginTransaction()
            // copyFromRealm detaches the results, so the returned object stays readable after the
            // Realm instance is closed below.
            copyFrom.addAll(realm.copyFromRealm(realm.where(UserInformation::class.java).findAll()))
            realm.commitTransaction()
            if (!realm.isClosed) {
                realm.close()
            }
            // An empty table yields null; otherwise the first and only row is returned.
            return if (copyFrom.isEmpty()) null else copyFrom[0]
        }

        fun createGuestUser(userInformation: UserInformation, isOtpLogin: Boolean = false) {
            // Only the guest user is kept in the user table
            clearTable(UserInformation::class.java)
            saveUserInformation(userInformation)
            createEvent(
                isAppEvent = true,
                name = "accountCreation",
                valueInBoolean = true,
                userEvent = getLocalUserCreateEventJson(userInformation, isOtpLogin)
            )
        }

        private fun getLocalUserCreateEventJson(
            userInformation: UserInformation,
            isOtpLogin: Boolean = false
        ): JsonObject {
            val consentJsonArray = JsonArray()
            val consentJsonObject = JsonObject()
            consentJsonObject.apply {
                // An OTP login records a "Mobile" consent and any other login an "Email" consent;
                // either way, optin mirrors isEmailSubscription.
                addProperty(
                    "consentType",
                    if (isOtpLogin) "Mobile" else "Email"
                )
                addProperty("optin", userInformation.isEmailSubscription)
            }
            consentJsonArray.add(consentJsonObject)

            var mobilesJsonArray: JsonArray? = null
            // The mobile block is built only for OTP logins, and the prefix falls back to an empty
            // string when no region is selected.
            if (isOtpLogin) {
                mobilesJsonArray = JsonArray()
                val mobileJsonObject = JsonObject()

                val dialingCode = getSelectedRegion()?.dialingCode ?: ""
                mobileJsonObject.apply {
                    addProperty("mobilePrefix", dialingCode)
                    addProperty("mobileNumber", userInformation.phoneNumber)
                }
                mobilesJsonArray.add(mobileJsonObject)
            }

            return JsonObject().apply {
                addProperty("firstName", userInformation.firstName)
                // A blank last name, such as "" or "  ", leaves the lastName key out of the
                // payload entirely.
                if (userInformation.lastName.isNotBlank()) {
                    addProperty("lastName", userInformation.lastName)
                }
                addProperty("emailAddress", userInformation.emailAddress)
                add("consents", consentJsonArray)
                addProperty("language", getPhoneLanguage())
                // The mobile key appears only when the array was built, which means only for OTP
                // logins.
                mobilesJsonArray?.let {
                    add("mobile", it)
                }
            }
        }

        fun getUID(): String {
            return if (isSignInDone()) {
                // If sign-in is done but no user row is stored, this returns an empty string
                // rather than the session id.
                getUserInformation()?.customerId ?: ""
            } else {
                AppLevelData.sessionUID
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailAddress)
        parcel.writeString(login)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(profilePictureUri)
        parcel.writeString(customerId)
        parcel.writeString(customerNo)
        // Booleans are written as 1 for true and 0 for false, and Creator turns them back with a
        // non-zero test.
        parcel.writeInt(if (isAccountActive) 1 else 0)
        parcel.writeInt(gender)
        parcel.writeString(password)
        parcel.writeInt(if (isEmailSubscription) 1 else 0)
        parcel.writeString(phoneNumber)
    }
}
