/*
 * Runs the sign-up and sign-in flow as one host activity that swaps fragments in a single
 * container and reacts to their callbacks. It starts either at an introduction screen or directly
 * at a region-dependent entry screen, chosen by an intent extra. That same flag decides whether
 * closing a screen pops the back stack or finishes the activity. Each path ends in proceedToNext
 * or onGuestModeCreateClick, which store sign-in flags and then route to the home screen or to
 * device pairing, wiping stored device tables when the paired device is not the signed-in
 * customer's. For China, a privacy policy dialog must be accepted before the flow continues.
 */
package com.obsavia.loreal.PersoLips.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.dialogs.PrivacyPolicyDialog
import com.obsavia.loreal.PersoLips.extensions.getCountryIso
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.extensions.hasCRM
import com.obsavia.loreal.PersoLips.extensions.isDemandWareEnabled
import com.obsavia.loreal.PersoLips.extensions.isLoginByOtp
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.getPrivacyPolicyLink
import com.obsavia.loreal.PersoLips.extensions.getTermsOfUseWebLink
import com.obsavia.loreal.PersoLips.extensions.toShaHashString
import com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment
import com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment
import com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation.SignUpOtpFragment
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignInUnverifiedFragment
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpAccountExistsFragment
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpEmailFragment
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpPhoneNumberExistsFragment
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpPhoneNumberFragment
import com.obsavia.loreal.PersoLips.fragments.RegionSelectionFragment
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.api.UserInformationApiResponse
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.DeviceBatteryLevel
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.setAppTourStatus
import com.obsavia.loreal.PersoLips.utils.clearMultipleTables
import com.obsavia.loreal.PersoLips.utils.deleteProfilePictureUri
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.isDevicePairingDone
import com.obsavia.loreal.PersoLips.utils.isPoliciesAccepted
import com.obsavia.loreal.PersoLips.utils.setDevicePairingDone
import com.obsavia.loreal.PersoLips.utils.setPoliciesAccepted
import com.obsavia.loreal.PersoLips.utils.saveAppMode
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.showToastForFeatureToBeImplemented
import com.obsavia.loreal.PersoLips.utils.setSignInDone
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_CAPTURE
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL

class SignUpActivity : BaseActivity(), SignUpIntroductionFragment.Callback,
    SignUpEmailFragment.Callback, SignInUnverifiedFragment.Callback, SignUpAccountExistsFragment.Callback,
    SignUpFormFragment.Callback, RegionSelectionFragment.Callback, SignUpPhoneNumberFragment.Callback,
    SignUpOtpFragment.Callback, SignUpPhoneNumberExistsFragment.Callback
{

    override var activitySupportsAutomaticConnection: Boolean = false
    // True when the flow starts at the introduction screen. It defaults to true when the extra is
    // absent, and the close handlers use it to choose between popping fragments and finishing.
    private var showSignUpIntro: Boolean = true
    // Read from the extra written by getIntentAndClearBackStack; null when that extra is absent or
    // was passed as null.
    private var surveyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        // Extras are read before setupUI because setupUI branches on showSignUpIntro; with no
        // extras the defaults stand, so the introduction is shown.
        intent?.extras?.apply {

            surveyId = getString("extra_survey_id")
            showSignUpIntro = getBoolean(EXTRA_SHOW_SIGN_UP_INTRO, true)
        }
        setupUI()
    }

    override val fragmentContainerId: Int = R.id.onboarding_activity_fragment_container

    override var stopScanningOnHandshakeCall: Boolean = true

    private fun setupUI()
    {
        // Unlike every later screen, the first one is shown without passing addToBackStack = true.
        if(showSignUpIntro)
            showFragment(SignUpIntroductionFragment.getInstance())
        else
            showFragment(getSignUpAsPerRegion())

        //Check if Privacy Policy has been accepted.
        if(!isPoliciesAccepted() && getCountryIso() == Region.CHINA.is02Name())
            // The same lazily built dialog is used here and in onSignUpIntroductionStartNowClick;
            // accepting sets isPoliciesAccepted so this check passes next time, while cancel or
            // back finishes the activity.
            openPrivacyPolicyDialog(privacyPolicyDialog)
    }

    companion object
    {
        private const val EXTRA_SHOW_SIGN_UP_INTRO = "extra_sign_up_intro"

        // With showSignUpIntro false the introduction is skipped and the close buttons finish the
        // activity instead of popping.
        fun getIntent(context: Context, showSignUpIntro: Boolean = true) : Intent
        {
            return Intent(context, SignUpActivity::class.java).apply {

                putExtra(EXTRA_SHOW_SIGN_UP_INTRO, showSignUpIntro)
            }
        }

        // Starts the flow in a fresh task, discarding existing activities, and always without the
        // introduction, so closing the first screen finishes the activity. surveyId travels under
        // the literal key that onCreate reads.
        fun getIntentAndClearBackStack(context: Context, surveyId: String? = null) : Intent
        {
            return Intent(context, SignUpActivity::class.java).apply{

                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("extra_survey_id", surveyId)
                putExtra(EXTRA_SHOW_SIGN_UP_INTRO, false)

            }
        }
    }

    //region Introduction Fragment Callback
    override fun onSignUpIntroductionDiscoverClick() {
        // Browsing without signing up opens home as the root of a new task, so back does not lead
        // into sign-up.
        startActivity(Intent(this, HomeActivity::class.java).apply {

            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    override fun onSignUpIntroductionStartNowClick()
    {
        // The policy check is repeated here, so a China user who has not yet accepted gets the
        // dialog again instead of region selection.
        if(getCountryIso() == Region.CHINA.is02Name() && !isPoliciesAccepted())
            openPrivacyPolicyDialog(privacyPolicyDialog)
        else
            showFragment(RegionSelectionFragment.getInstance(), addToBackStack = true)
    }
    //endregion

    //region Email Fragment Callback
    override fun onSignupEmailCloseClick(popAll: Boolean) {
        // popAll chooses between returning to the root screen and going back one step; when no
        // introduction sits behind this screen, the activity closes instead.
        if(showSignUpIntro)
        {
            if(popAll)
                popAllFromBackStack()
            else
                popBackStack()
        }
        else
            finish()
    }

    override fun showSignUpForm(email: String)
    {
        // This and onShowSignUpCreateAccount push the same form and differ only in whether it
        // opens in guest mode.
        showFragment(SignUpFormFragment.getInstance(email = email, guestModeEnabled = false), addToBackStack = true)
    }

    override fun onShowSignUpCreateAccount(email: String)
    {
        showFragment(SignUpFormFragment.getInstance(email = email, guestModeEnabled = true), addToBackStack = true)
    }

    override fun userExistsResponse(
        apiResponse: CustomerListApiResponse,
        email: String,
        isEnabled: Boolean
    )
    {
        // isEnabled picks the screen: an enabled account goes to the existing-account screen, any
        // other goes to the unverified screen.
        if (isEnabled)
            showFragment(SignUpAccountExistsFragment.getInstance(email), addToBackStack = true)
        else
            showFragment(SignInUnverifiedFragment.getInstance(email), addToBackStack = true)
    }

    override fun userInformationResponse(
        apiResponse: UserInformationApiResponse,
        email: String
    )
    {
        // Same branching as userExistsResponse, but the enabled flag is taken from the response's
        // credentials.
        if (apiResponse.credentials.enabled)
            showFragment(SignUpAccountExistsFragment.getInstance(email), addToBackStack = true)
        else
            showFragment(SignInUnverifiedFragment.getInstance(email), addToBackStack = true)
    }
    //endregion

    //region Unverified Fragment Callback
    override fun onSigninUnverifiedGoToEmailCLick()
    {
        // Opens a mail app if one resolves, then drops the unverified screen from the back stack.
        openEmail()
        popBackStack()
    }

    override fun onSigninUnverifiedEmailNotReceivedClick()
    {
        showToastForFeatureToBeImplemented()
    }
    //endregion

    //region Account Exists Fragment Callback
    override fun onAccountExistsLogInClick(customerId: String)
    {
        // An existing account passes appTourShown true, so the tour is recorded as already seen.
        proceedToNext(customerId, true)
    }

    override fun onAccountExistsBackNavClick()
    {
        popBackStack()
    }

    override fun onAccountExistsForgotPassword()
    {
        // The reset link depends on the selected region and is decoded at runtime; any other
        // region, or no region, gives an empty string.
        val forgotPasswordLink = when (getSelectedRegion())
        {
            Region.UK ->
            {
                "AAEBQAwAAAAQAAAAZAAAAIUNdNijsI0C8ERlmPy5OEgtu5WPEJ0/qm0yQZnmfaiNvC6dYgzzy8PMuNHiXYUn9YCNIqt6+8GFLYx9pWthBys/ipRUbiJ5V/0pUrLPG8ZcCnN8jvufZSkS0M/xJ6h6ridVPBKGnuxUwwptMVSwskIYxXXJhoNw6HReTX52qrw8".decrypt()
            }
            Region.FRANCE ->
            {
                "AAEBQAwAAAAQAAAAYAAAAO2mTj+dujcsIdTwzzfV6r0J9MQ3zmpALPskvvdZHZIQ/9wx7RE01E9uMBOGMsKDsBM9iF4PjpnnU793lmiU7qp0QAGf9O4wRXyisy9kNeOyRmBpE6kVMFN6UFPFICl17JDHRwGF9tZSQ0bJoFIpWCA5ZBjAilRxIfgbY8A=".decrypt()
            }
            else -> ""
        }
        startActivity(BrowserActivity.getPasswordIntent(this, forgotPasswordLink))
    }

    override fun onAccountExistsTermsOfUseClick()
    {
        // China and Germany get the in-app terms screen; other regions open the region's web link,
        // which is empty when no region is selected, with a callback that shows the no-internet
        // dialog.
        if (getSelectedRegion() == Region.CHINA || getSelectedRegion() == Region.GERMANY)
            startActivity(TermsOfUseActivity.getIntent(this))
        else
        {
            val termsOfUseWebLink = getSelectedRegion()?.getTermsOfUseWebLink() ?: ""
            openUrlInApp(termsOfUseWebLink) {
                openNoInternetDialog()
            }
        }
    }

    override fun onAccountExistsPrivacyPolicyClick()
    {
        val privacyPolicyLink = getSelectedRegion()?.getPrivacyPolicyLink() ?: ""
        openUrlInApp(privacyPolicyLink) {
            openNoInternetDialog()
        }
    }
    //endregion

    //region SignUp Form Callback
    override fun onFormComplete(customerId: String)
    {
        // A newly completed form records the app tour as not yet shown.
        proceedToNext(customerId, false)
    }

    private fun proceedToNext(customerId: String, appTourShown: Boolean)
    {
        // Both flags are stored on every path, before any navigation. With pairing done, a known
        // device for this customer sends the user home in a new cleared task. If there is no such
        // device, the stored device data is wiped and pairing starts again. Without pairing,
        // pairing opens directly.
        setAppTourStatus(appTourShown)
        setSignInDone(true)

        if (isDevicePairingDone())
        {
            //redirect user to home if device exists else perform device re pairing.
            if(KnownDevice.checkIfDeviceExistsByCustomerId(customerId))
            {
                startActivity(Intent(this, HomeActivity::class.java).apply {

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
            else
            {
                clearSavedDataAndProceed()
            }
        }
        else
        {
            openDevicePairingScreen()
        }
    }

    private fun clearSavedDataAndProceed() {
        // Resetting the flag and emptying the known-device, current-device and battery tables
        // makes pairing start from nothing; openDevicePairingScreen then also finishes this
        // activity.
        setDevicePairingDone(false)
        clearMultipleTables(listOf(KnownDevice::class.java,
            CurrentDevice::class.java, DeviceBatteryLevel::class.java))

        openDevicePairingScreen()
    }

    override fun onCaptureImageClick()
    {
        // Three actions are passed. Camera asks for permission with code 101, answered in
        // permissionGranted. Gallery starts a pick with request code 1, answered in
        // onActivityResult. The third removes the stored picture.
        selectImage ({

            validateAppCameraPermission(REQUEST_CODE_CAMERA)
        }, {

            val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(pickPhoto, RESULT_CODE_IMAGE_EXTERNAL)
        }, {

            // Forget the saved profile picture.
            deleteProfilePictureUri()

            // The form is found by its class name used as tag; if it is absent or another type,
            // the as? cast gives null and nothing happens.
            val fragment = supportFragmentManager.findFragmentByTag(SignUpFormFragment::class.java.name)
            (fragment as? SignUpFormFragment)?.removeImageFromProfilePictureView()
        })
    }

    override fun onFormTermsOfUseClick(isCustomTOURequired: Boolean)
    {
        // The form decides isCustomTOURequired; true uses the in-app terms screen, false opens the
        // region's web link, which is empty when no region is selected.
        if(!isCustomTOURequired)
        {
            val termsOfUseWebLink = getSelectedRegion()?.getTermsOfUseWebLink() ?: ""
            openUrlInApp(termsOfUseWebLink) {
                openNoInternetDialog()
            }
        }
        else
        {
            startActivity(TermsOfUseActivity.getIntent(this))
        }
    }

    override fun onFormPrivacyPolicy()
    {
        val privacyPolicyLink = getSelectedRegion()?.getPrivacyPolicyLink() ?: ""
        openUrlInApp(privacyPolicyLink) {
            openNoInternetDialog()
        }
    }

    override fun permissionGranted(requestCode: Int, granted: Boolean)
    {
        // Base handling runs first; only request code 101, when granted, starts the camera.
        super.permissionGranted(requestCode, granted)

        if (requestCode == REQUEST_CODE_CAMERA && granted)
            startCamera()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored. The camera result carries no image in data, so the URI
        // comes from imageUri. The gallery result brings the chosen URI in data. Either goes to
        // the form only if the form is present.
        if(resultCode != Activity.RESULT_CANCELED)
        {
            when (requestCode)
            {
                RESULT_CODE_IMAGE_CAPTURE ->                     // Image from camera
                {
                    if (resultCode == Activity.RESULT_OK)
                    {
                        val fragment = supportFragmentManager.findFragmentByTag(SignUpFormFragment::class.java.name)
                        (fragment as? SignUpFormFragment)?.setProfilePicture(imageUri)
                    }
                }
                RESULT_CODE_IMAGE_EXTERNAL ->                     // Image from gallery
                {
                    if (resultCode == Activity.RESULT_OK && data != null)
                    {
                        val fragment = supportFragmentManager.findFragmentByTag(SignUpFormFragment::class.java.name)
                        (fragment as? SignUpFormFragment)?.setProfilePicture(data.data)
                    }
                }
            }
        }
    }

    override fun showLoader()
    {
        findViewById<FrameLayout>(R.id.login_onboarding_loader).visibility = View.VISIBLE
    }

    override fun hideLoader()
    {
        findViewById<FrameLayout>(R.id.login_onboarding_loader).visibility = View.INVISIBLE
    }

    // hideLoader sets INVISIBLE rather than GONE, and this check reads the same view that
    // showLoader and hideLoader toggle.
    override fun isLoaderVisible(): Boolean = findViewById<FrameLayout>(R.id.login_onboarding_loader).isVisible()

    override fun onGuestModeCreateClick(userInformation: UserInformation, appMode: AppMode)
    {
        // The previous mode must be read before saveAppMode overwrites it, because the branches
        // below compare old and new.
        val previousAppMode = getAppMode()

        saveAppMode(appMode)
        setSignInDone(true)

        // The id is a hash of the Android ID for guests, of the phone number for OTP login, and of
        // the email for every other mode, so the same input always gives the same id.
        val customerId = when(appMode)
        {
            AppMode.GUEST ->
            {
                val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                androidId.toShaHashString()
            }

            AppMode.OTP_LOGIN -> userInformation.phoneNumber.toShaHashString()
            else -> userInformation.emailAddress.toShaHashString()
        }

        userInformation.customerId = customerId

        // Moving from guest to offline or OTP: if a device is already paired, its record is moved
        // to the new id and home opens; otherwise the user is stored and pairing starts.
        if(previousAppMode == AppMode.GUEST && (appMode == AppMode.OFFLINE || appMode == AppMode.OTP_LOGIN))
        {
            if (isDevicePairingDone())
            {
                // Read before createGuestUser is called, so it reflects the user stored before
                // this call.
                val userId = UserInformation.getUserInformation()?.customerId

                val device = KnownDevice.getDeviceByCustomerId(userId)
                device?.updateCustomerId(customerId)

                UserInformation.createGuestUser(userInformation)

                //redirect user to home.
                startActivity(Intent(this, HomeActivity::class.java).apply {

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
            else
            {
                UserInformation.createGuestUser(userInformation)
                openDevicePairingScreen()
            }
        }

        else if(previousAppMode == AppMode.GUEST && appMode == AppMode.GUEST)
        {
            UserInformation.createGuestUser(userInformation)
            setAppTourStatus(false)

            clearSavedDataAndProceed()
        }

        else
        {
            // Any other transition passes whether the previous mode was OTP login, then routes
            // like a normal new sign-up.
            UserInformation.createGuestUser(userInformation, previousAppMode == AppMode.OTP_LOGIN)
            proceedToNext(customerId, false)
        }
    }

    override fun onOTPSent(phoneNumber: String, otp: String)
    {
        // The sent code goes to the verification screen along with the number.
        showFragment(SignUpOtpFragment.getInstance(phoneNumber, otp), addToBackStack = true)
    }
    //endregion

    private val privacyPolicyDialog by lazy {

        // Built once, on first use. Accept records acceptance and closes. Cancel and back both
        // close and finish, so the flow cannot go on without accepting. The policy link is always
        // China's, the only region for which the dialog opens.
        PrivacyPolicyDialog.getInstance(
            onPositiveCtaClick = {

                setPoliciesAccepted(true)
                closePrivacyPolicyDialog()
            },
            onNegativeCtaClick = {

                closePrivacyPolicyDialog()
                finish()
            },
            onDialogDismissed = {

                closePrivacyPolicyDialog()
                finish()
            },
            onPrivacyPolicyClick = {

                openUrlInApp(Region.CHINA.getPrivacyPolicyLink()) {
                    openNoInternetDialog()
                }
            },
            onTermsOfUseClick = {
                startActivity(TermsOfUseActivity.getIntent(this))
            }
        )
    }

    private fun openDevicePairingScreen()
    {
        // Pairing becomes the root of a new task and this activity also finishes, so back cannot
        // return into sign-up.
        startActivity(DevicePairingActivity.getIntent(this, isFromSignupFlow = true).apply {

            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }

    private fun openEmail()
    {
        //Email Intent
        Intent(Intent.ACTION_SENDTO).apply {

            // A bare mailto: with no recipient targets email apps; startActivity is skipped when
            // nothing can handle it.
            data = Uri.parse("mailto:")
            if (resolveActivity(packageManager) != null)
                startActivity(this)

        }
    }

    // Region Selection Start

    override fun onRegionSelectionNextClick()
    {
        // For a selected region without CRM, no sign-up screen appears; a guest user with a first
        // name from a string resource is created at once. With no region, or a CRM region, the
        // region's entry screen is pushed.
        if(getSelectedRegion() != null && getSelectedRegion()?.hasCRM == false)
        onGuestModeCreateClick(UserInformation(
            firstName = getString(com.obsavia.loreal.PersoLips.R.string.Rouge_text)
        ), AppMode.GUEST)

        else
            showFragment(getSignUpAsPerRegion(), addToBackStack = true)
    }

    // DemandWare wins: such regions get the email screen with false, and OTP regions get the phone
    // screen. All others, including no region, get the email screen with true. A region with both
    // flags set therefore gets the email screen with false.
    private fun getSignUpAsPerRegion(): BaseFragment = if (getSelectedRegion()?.isDemandWareEnabled() == true)
            SignUpEmailFragment.getInstance(false)
        else if (getSelectedRegion()?.isLoginByOtp() == true)
            SignUpPhoneNumberFragment.getInstance()
        else
            SignUpEmailFragment.getInstance(true)

    override fun onRegionSelectionCloseClick()
    {
        // Mirrors onSignupEmailCloseClick: with an introduction behind, go back to it; otherwise
        // finish.
        if(showSignUpIntro)
            popBackStack()
        else
            finish()
    }
    // Region Selection End

    override fun handleBackPressed(): Boolean
    {
       // Back counts as handled only while the loader is visible.
       return isLoaderVisible()
    }

    override fun onUserDoesNotExists(phoneNumber: String)
    {
        // The mode is saved as OTP login before the form is opened with the phone number.
        saveAppMode(AppMode.OTP_LOGIN)
        showFragment(SignUpFormFragment.getInstance(phoneNumber = phoneNumber, guestModeEnabled =  true), addToBackStack = true)
    }

    override fun onUserValidated(userInformation: UserInformation)
    {
        showFragment(SignUpPhoneNumberExistsFragment.getInstance(userInformation), addToBackStack = true)
    }

    override fun onLogInSuccess(userInformation: UserInformation)
    {
        // A validated OTP user has mode and user stored, then routing marks the tour as shown,
        // like other existing accounts.
        saveAppMode(AppMode.OTP_LOGIN)
        UserInformation.saveUserInformation(userInformation)
        proceedToNext(userInformation.customerId, true)
    }

    override fun onCloseCTAClick()
    {
        popBackStack()
    }

    override fun onBackCTAClick()
    {
        popBackStack()
    }
}
