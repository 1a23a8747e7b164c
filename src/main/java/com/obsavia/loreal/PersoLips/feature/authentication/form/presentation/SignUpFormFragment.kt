/*
 * Runs a multi-step sign-up form inside one fragment: email (or, for guests, email or phone),
 * first name, last name, password, then profile picture and username. Each step is drawn by
 * inflating its layout into the shared signup_form_container whenever the view model's
 * selectedViewMode emits a (step, isForward) pair. A step's button copies its input into
 * userInformation and hands it to the view model with a callback object, and back navigation walks
 * the same order in reverse. Progress bars, the loader, error dialogs and the account-created
 * event follow further LiveData, while host actions leave through Callback.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.getOrientation
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.utils.isEmailFormatValid
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.normalRotation
import com.obsavia.loreal.PersoLips.extensions.replaceEachOccurence
import com.obsavia.loreal.PersoLips.extensions.replaceFirstOccurence
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.slideHorizontal
import com.obsavia.loreal.PersoLips.feature.authentication.form.ISignUpFormContract
import com.obsavia.loreal.PersoLips.feature.authentication.form.SignUpFormModule
import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.api.UserInformationApiResponse
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.getPhoneLanguage
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import java.util.Locale
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import toothpick.config.Module
import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * Implements the view side of the sign-up form contract. Dependencies come from a Toothpick scope
 * opened per instance in onCreate and closed in onDestroy. The hosting context is reached only
 * through callback.
 */
class SignUpFormFragment : BaseFragment(), ISignUpFormContract.ViewCapabilities {

    /**
     * Read from the arguments on first access; null when getInstance was called without an email.
     */
    private val emailAddress by lazy {
        requireArguments().getString(EXTRA_EMAIL)
    }
    /**
     * Assigned only in guest mode in onViewCreated, which is also the only path that reaches
     * setupGuestEmailUI, the one reader here; reading it outside guest mode would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var signUpMode: SignUpMode
    /**
     * Holds the default until onCreate overwrites it from the arguments.
     */
    var guestModeEnabled = EXTRA_GUEST_MODE_ENABLED_DEFAULT_VALUE
    /**
     * Stays empty when no phone number was put in the arguments.
     */
    var phoneNumber = ""

    @Inject
    lateinit var viewModel: ISignUpFormContract.ViewModel

    @Inject
    lateinit var signUpViewModel: ISignUpContract.ViewModel

    /**
     * Accumulates the values entered on each step. It lives on the fragment rather than on a step
     * view, so values survive the container being cleared and can be put back when the user
     * navigates backwards.
     */
    val userInformation = UserInformation()
    /**
     * Set in onAttach only when the host implements Callback and cleared in onDetach, so every
     * call goes through ?. and does nothing while detached.
     */
    var callback: Callback? = null
    /**
     * Replaced with a fresh random UUID after every error dialog (see regenerateUuid), so a retry
     * carries a new value.
     */
    var randomUidForChinaRegistration = UUID.randomUUID().toString()

    /**
     * The China consent checkbox states are kept here, not only in the views, so they can be
     * restored when the guest email step is rebuilt and passed to the view model on submit.
     */
    private var isPPForChinaChecked: Boolean = false
    private var isTOUForChinaChecked: Boolean = false
    /**
     * Copied into the Taiwan checkbox when an email step is drawn and sent along with the email
     * step's submit.
     */
    var isSubscriptionForTaiwan: Boolean = false

    private fun getInjectionModule(): Module = SignUpFormModule(this)

    /**
     * Injection runs first because setObservers, called at the end of this method, already reads
     * viewModel and signUpViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        guestModeEnabled = requireArguments().getBoolean(
            EXTRA_GUEST_MODE_ENABLED,
            EXTRA_GUEST_MODE_ENABLED_DEFAULT_VALUE
        )
        phoneNumber = requireArguments().getString(EXTRA_PHONE_NUMBER, "")
        // Observers use the fragment as lifecycle owner, so LiveData delivers nothing before
        // onStart; by then onViewCreated has run and the requireView calls inside the observers
        // find a view.
        setObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_signup_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (guestModeEnabled) {
            requireView().findViewById<View>(R.id.progress_bar_4)?.hide()
            requireView().findViewById<View>(R.id.progress_bar_5)?.hide()
            signUpMode = if (emailAddress != null && emailAddress?.isBlank() == true) SignUpMode.PHONE else SignUpMode.EMAIL
        }
        // Always starts on the email step going forward; the step is drawn later from the
        // selectedViewMode observer.
        setupView(ViewMode.EMAIL)
        setupListeners()
    }

    /**
     * Only a host that implements Callback receives form events; any other host leaves callback
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Returns true (back consumed) and steps the form back when no loader is visible. While the
     * loader shows, it returns false and the form stays where it is.
     */
    override fun onBackPressed(): Boolean {
        if (isLoaderVisible() == false) {
            backNavManagement()
            return true
        }
        return false
    }

    /**
     * Closes the scope opened in injectDependencies before the base teardown runs.
     */
    override fun onDestroy() {
        KTP.closeScope(this)
        super.onDestroy()
    }

    /**
     * Fills bars 1..n in black for step n, after resetting them to grey. For example, progress 3
     * greys everything and then blackens bars 1 to 3. Values outside 1..5 change nothing.
     */
    override fun updateProgressBar(progress: Int) {
        val color = ContextCompat.getColor(requireContext(), R.color.black)
        when (progress) {
            1 -> {
                clearAllProgress()
                requireView().findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(color)
            }
            2 -> {
                clearAllProgress()
                requireView().findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(color)
                requireView().findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(color)
            }
            3 -> {
                clearAllProgress()
                requireView().findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(color)
                requireView().findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(color)
                requireView().findViewById<View>(R.id.progress_bar_3)?.setBackgroundColor(color)
            }
            // In guest mode this step is a no-op; bars 4 and 5 are hidden there, and the earlier
            // bars keep their colours.
            4 -> {
                if (!guestModeEnabled) {
                    clearAllProgress()
                    requireView().findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_3)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_4)?.setBackgroundColor(color)
                }
            }
            // No reset is needed here, because every bar ends up black anyway.
            5 -> {
                if (!guestModeEnabled) {
                    requireView().findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_3)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_4)?.setBackgroundColor(color)
                    requireView().findViewById<View>(R.id.progress_bar_5)?.setBackgroundColor(color)
                }
            }
        }
    }

    /**
     * Guest and regular sign-up share the email layout but fill it differently. Each UI builder
     * returns null once the fragment is removed, and the listener setters use safe calls, so
     * nothing gets attached in that case.
     */
    override fun setupEmailView(isForward: Boolean) {
        when (guestModeEnabled) {
            true -> {
                setupGuestEmailListeners(setupGuestEmailUI(isForward))
            }
            false -> {
                setupEmailListeners(setupEmailUI(isForward))
            }
        }
    }

    override fun setupFirstNameView(isForward: Boolean) {
        setupFirstNameListeners(setupFirstNameUI(isForward))
    }

    override fun setupLastNameView(isForward: Boolean) {
        setupLastNameListeners(setupLastNameUI(isForward))
    }

    override fun setupPasswordView(isForward: Boolean) {
        setupPasswordListeners(setupPasswordUI(isForward))
    }

    override fun setupProfileView(isForward: Boolean) {
        setupProfileListeners(setupProfileUI(isForward))
    }

    /**
     * Null before the view exists or after it is destroyed.
     */
    override fun getProfilePictureImageView(): ImageView? {
        return view?.findViewById(R.id.iv_sign_up_form_profile_pic)
    }

    /**
     * Shows the add-picture icon again before the base class handles removing the image.
     */
    override fun removeImageFromProfilePictureView() {
        view?.findViewById<ImageView>(R.id.signup_form_profile_add_picture_icon)?.show()
        super.removeImageFromProfilePictureView()
    }

    /**
     * Shows a single-message error dialog with an OK button, which only closes the dialog.
     */
    private fun showErrorMessage(errorMessage: String) {
        openDialog(
            ErrorDialog.getInstance(
                "",
                getString(R.string.OK_text),
                mutableListOf(errorMessage),
                object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }

    /**
     * Builds the regular email step: the email is prefilled, two consent texts get tappable links,
     * and the Taiwan subscription row is shown only for that region.
     */
    private fun setupEmailUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) {
            return null
        }

        // Because a root is passed, inflate attaches the layout and returns the container itself.
        // The slide animation and the lookups below therefore act on signup_form_container, which
        // the selectedViewMode observer emptied first, so each id matches only the current step.
        val view = LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.component_sign_up_email, requireView().findViewById(R.id.signup_form_container))
        view.slideHorizontal(isForward)
        view.findViewById<CustomEditText>(R.id.et_email).setText(emailAddress)
        // The consent texts are skipped entirely while no context is available.
        context?.let { fragmentContext ->
            view.findViewById<TextView>(R.id.tv_message_2).movementMethod = LinkMovementMethod.getInstance()
            // Each ` type="%s"` fragment is removed from the resource text before
            // formatClickableBoldString builds the span whose click opens the privacy policy.
            view.findViewById<TextView>(R.id.tv_message_2).text =
                signUpViewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Signup_Step_1_Terms_Part_2_text, " type=\"%s\"", ""), fragmentContext) {
                    // Privacy Policy Click
                    callback?.onFormPrivacyPolicy()
                }

            view.findViewById<TextView>(R.id.tv_message_3).movementMethod = LinkMovementMethod.getInstance()
            view.findViewById<TextView>(R.id.tv_message_3).text =
                signUpViewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Signup_Step_1_Terms_Part_4_text, " type=\"%s\"", ""), fragmentContext) {
                    // Terms Of Use
                    callback?.onFormTermsOfUseClick(getSelectedRegion() == Region.CHINA)
                }
        }
        when (getSelectedRegion()) {
            Region.TAIWAN -> {
                view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).show()
                view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).show()
                view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).isChecked = isSubscriptionForTaiwan
                view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).movementMethod = LinkMovementMethod.getInstance()
                // The Taiwan consent text carries two links: the first lambda handles privacy
                // policy clicks, the second handles terms of use clicks.
                context?.let { fragmentContext ->
                    val formattedString = signUpViewModel.formatMultipleClickableBoldString(
                        replaceFirstOccurence(R.string.Onboarding_Signup_Taiwan_Region_Consent_text, " type=\"%s\"&gt;", "&gt;", " type=\"%s\"&gt;", "2&gt;"),
                        fragmentContext,
                        {
                            // Privacy Policy Click
                            callback?.onFormPrivacyPolicy()
                        },
                        {
                            // Terms Of Use
                            callback?.onFormTermsOfUseClick()
                        }
                    )
                    // When formatting yields null, the text from the layout is left in place.
                    if (formattedString != null) {
                        view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).text = formattedString
                    }
                }
            }

            else -> {
                view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).hide()
                view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).hide()
            }
        }
        return view
    }

    /**
     * Builds the guest email step. On top of the regular step, it switches between email and phone
     * input and sets region-specific headings and consent rows.
     */
    private fun setupGuestEmailUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) {
            return null
        }

        val view = LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.component_sign_up_email, requireView().findViewById(R.id.signup_form_container))
        view.slideHorizontal(isForward)
        when (signUpMode) {
            SignUpMode.EMAIL -> {
                view.findViewById<CustomEditText>(R.id.et_email).setText(emailAddress)
                view.findViewById<CustomEditText>(R.id.et_email).isEnabled = true
                view.findViewById<TextInputLayout>(R.id.til_email).hint = getString(R.string.Onboarding_Your_Email_Address_placeholder)
            }

            // The phone number comes from the arguments and is shown read-only; only email mode
            // lets the user type.
            SignUpMode.PHONE -> {
                view.findViewById<CustomEditText>(R.id.et_email).setText(phoneNumber)
                view.findViewById<CustomEditText>(R.id.et_email).isEnabled = false
                view.findViewById<TextInputLayout>(R.id.til_email).hint = getString(R.string.Onboarding_Your_Phone_Number_placeholder)
            }
        }
        // The subscription box starts from the stored userInformation value rather than the layout
        // default.
        view.findViewById<CheckBox>(R.id.cb_subscription)?.isChecked = userInformation.isEmailSubscription
        view.findViewById<TextView>(R.id.tv_message_1)?.text = when (getSelectedRegion()) {
            Region.CHINA -> getString(R.string.Onboarding_Signup_CN_Consent_1_text)
            Region.TAIWAN -> getString(R.string.Onboarding_Signup_TW_Consent_Terms_Part_1_text)
            else -> getString(R.string.Onboarding_Signup_Step_1_Terms_Part_1_text)
        }
        view.findViewById<TextView>(R.id.tv_create_new_account)?.text = when (getSelectedRegion()) {
            Region.CHINA -> getString(R.string.Onboarding_Signup_CN_Register_title)
            else -> getString(R.string.Onboarding_Create_New_Account_text)
        }

        // China uses its own consent strings for both messages; every other region gets the
        // standard step-one terms.
        context?.let { fragmentContext ->
            val message2Text = when (getSelectedRegion()) {
                Region.CHINA -> replaceEachOccurence(R.string.Onboarding_Signup_CN_Consent_2_text, " type=\"%s\"", "")
                else -> replaceEachOccurence(R.string.Onboarding_Signup_Step_1_Terms_Part_2_text, " type=\"%s\"", "")
            }
            view.findViewById<TextView>(R.id.tv_message_2).movementMethod = LinkMovementMethod.getInstance()
            view.findViewById<TextView>(R.id.tv_message_2).text =
                signUpViewModel.formatClickableBoldString(message2Text, fragmentContext) {
                    // Privacy Policy Click
                    callback?.onFormPrivacyPolicy()
                }

            val message3Text = when (getSelectedRegion()) {
                Region.CHINA -> replaceEachOccurence(R.string.Onboarding_Signup_CN_Consent_3_text, " type=\"%s\"", "")
                else -> replaceEachOccurence(R.string.Onboarding_Signup_Step_1_Terms_Part_4_text, " type=\"%s\"", "")
            }
            view.findViewById<TextView>(R.id.tv_message_3).movementMethod = LinkMovementMethod.getInstance()
            view.findViewById<TextView>(R.id.tv_message_3).text =
                signUpViewModel.formatClickableBoldString(message3Text, fragmentContext) {
                    // Terms Of Use
                    callback?.onFormTermsOfUseClick(getSelectedRegion() == Region.CHINA)
                }
        }

        when (getSelectedRegion()) {
            Region.TAIWAN -> {
                view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).show()
                view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).show()
                view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).isChecked = isSubscriptionForTaiwan
                view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).movementMethod = LinkMovementMethod.getInstance()
                context?.let { fragmentContext ->
                    val formattedString = signUpViewModel.formatMultipleClickableBoldString(
                        replaceFirstOccurence(R.string.Onboarding_Signup_Taiwan_Region_Consent_text, " type=\"%s\"&gt;", "&gt;", " type=\"%s\"&gt;", "2&gt;"),
                        fragmentContext,
                        {
                            // Privacy Policy Click
                            callback?.onFormPrivacyPolicy()
                        },
                        {
                            // Terms Of Use
                            callback?.onFormTermsOfUseClick()
                        }
                    )
                    if (formattedString != null) {
                        view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).text = formattedString
                    }
                }
            }

            else -> {
                view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).hide()
                view.findViewById<TextView>(R.id.tv_subscription_for_taiwan).hide()
            }
        }

        // China replaces the generic subscription row with separate terms of use and privacy
        // policy checkboxes.
        when (getSelectedRegion()) {
            Region.CHINA -> {
                view.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china).show()
                view.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china).show()
                view.findViewById<TextView>(R.id.tv_terms_of_use_for_china).show()
                view.findViewById<TextView>(R.id.tv_privacy_policy_for_china).show()
                view.findViewById<CheckBox>(R.id.cb_subscription).hide()
                view.findViewById<TextView>(R.id.tv_subscription).hide()

                // Saved states are restored before the listeners are attached, so restoring them
                // does not trigger the listeners; from then on every toggle is written back to the
                // fragment fields.
                view.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china).isChecked = isTOUForChinaChecked
                view.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china).isChecked = isPPForChinaChecked
                view.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china).setOnCheckedChangeListener { _, isChecked ->
                    isPPForChinaChecked = isChecked
                }
                view.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china).setOnCheckedChangeListener { _, isChecked ->
                    isTOUForChinaChecked = isChecked
                }

                context?.let { fragmentContext ->
                    view.findViewById<TextView>(R.id.tv_privacy_policy_for_china).movementMethod = LinkMovementMethod.getInstance()
                    view.findViewById<TextView>(R.id.tv_privacy_policy_for_china).text =
                        signUpViewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Signup_CN_Privacy_Policy_text, " type=\"%s\"", ""), fragmentContext) {
                            // Privacy Policy Click
                            callback?.onFormPrivacyPolicy()
                        }
                    view.findViewById<TextView>(R.id.tv_terms_of_use_for_china).movementMethod = LinkMovementMethod.getInstance()
                    view.findViewById<TextView>(R.id.tv_terms_of_use_for_china).text =
                        signUpViewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Signup_CN_Terms_of_Use_text, " type=\"%s\"", ""), fragmentContext) {
                            // Terms Of Use
                            callback?.onFormTermsOfUseClick(true)
                        }
                }
            }

            else -> {
                view.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china).hide()
                view.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china).hide()
                view.findViewById<TextView>(R.id.tv_terms_of_use_for_china).hide()
                view.findViewById<TextView>(R.id.tv_privacy_policy_for_china).hide()
                view.findViewById<CheckBox>(R.id.cb_subscription).show()
                view.findViewById<TextView>(R.id.tv_subscription).show()
            }
        }
        return view
    }

    /**
     * Submits the regular email step. The view model gets the trimmed input, the consent flags and
     * the app info, and reports back through EmailSaveUpdateCallback.
     */
    private fun setupEmailListeners(view: View?) {
        view?.findViewById<TextView>(R.id.tv_create_new_account)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                // Clicks within 600 ms of the last accepted click are dropped, measured against
                // lastClickTime, which every click handler here shares. For example, after a click
                // accepted at 1000 ms, a click at 1400 ms is ignored and one at 1700 ms goes
                // through and becomes the new reference.
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }

                val email = view.findViewById<CustomEditText>(R.id.et_email).text.toString().trim()
                userInformation.emailAddress = email
                userInformation.isEmailSubscription = view.findViewById<CheckBox>(R.id.cb_subscription)?.isChecked ?: false
                if (getSelectedRegion() == Region.TAIWAN) {
                    isSubscriptionForTaiwan = view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan)?.isChecked ?: false
                }

                viewModel.addEmail(
                    email,
                    view.findViewById<CheckBox>(R.id.cb_subscription)?.isChecked ?: false,
                    isTOUForChinaChecked,
                    isPPForChinaChecked,
                    isSubscriptionForTaiwan,
                    signUpViewModel.getAppInfo(
                        when (email.isEmailFormatValid()) {
                            true -> AppMode.DIGITAL
                            else -> AppMode.COMMERCIAL
                        }
                    ),
                    EmailSaveUpdateCallback(this@SignUpFormFragment)
                )
            }
        })
    }

    /**
     * The guest submit sends the email or phone text without any app info; the consent flags come
     * in a different order from addEmail, with the subscription box last.
     */
    private fun setupGuestEmailListeners(view: View?) {
        view?.findViewById<TextView>(R.id.tv_create_new_account)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }

                val emailOrPhoneNumber = view.findViewById<CustomEditText>(R.id.et_email).text.toString().trim()
                if (signUpMode == SignUpMode.PHONE) userInformation.phoneNumber = emailOrPhoneNumber else userInformation.emailAddress = emailOrPhoneNumber
                userInformation.isEmailSubscription = view.findViewById<CheckBox>(R.id.cb_subscription)?.isChecked ?: false
                if (getSelectedRegion() == Region.TAIWAN) {
                    isSubscriptionForTaiwan = view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan)?.isChecked ?: false
                }


                viewModel.addEmailOrPhoneNumberForGuestUser(
                    emailOrPhoneNumber,
                    isTOUForChinaChecked,
                    isPPForChinaChecked,
                    isSubscriptionForTaiwan,
                    view.findViewById<CheckBox>(R.id.cb_subscription)?.isChecked ?: false,
                    GuestEmailSaveUpdateCallback(this@SignUpFormFragment)
                )
            }
        })
    }

    /**
     * Builds the first-name step; a stored name is written back only when arriving backwards, so
     * moving forward always shows the layout's own content.
     */
    private fun setupFirstNameUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) {
            return null
        }

        val view = LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.component_sign_up_first_name, requireView().findViewById(R.id.signup_form_container))

        if (!isForward && !userInformation.firstName.isNullOrEmpty()) {
            view?.findViewById<CustomEditText>(R.id.signup_form_first_name_input)?.setText(
                userInformation.firstName
            )
        }
        view.slideHorizontal(isForward)
        return view
    }

    private fun setupFirstNameListeners(view: View?) {
        view?.findViewById<TextView>(R.id.signup_form_first_name_next)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }
                // The name is trimmed and stored before it is sent, so the stored copy matches
                // what the view model received and later titles reuse it.
                userInformation.firstName =
                    view.findViewById<CustomEditText>(R.id.signup_form_first_name_input)?.text.toString().trim()
                viewModel.addFirstName(
                    userInformation.firstName,
                    FirstNameSaveUpdateCallback(this@SignUpFormFragment)
                )
            }
        })
    }

    /**
     * Builds the last-name step. In guest mode this is the final step, so its button shows the
     * create-profile label.
     */
    private fun setupLastNameUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) {
            return null
        }

        val view = LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.component_sign_up_last_name, requireView().findViewById(R.id.signup_form_container))
        if (guestModeEnabled) {
            view.findViewById<TextView>(R.id.signup_form_last_name_next)?.text = getString(R.string.Onboarding_Create_My_Profile_text)
        }
        view.slideHorizontal(isForward)

        if (!isForward && !userInformation.lastName.isNullOrEmpty()) {
            view.findViewById<CustomEditText>(R.id.signup_form_last_name_input)?.setText(
                userInformation.lastName
            )
        }

        // The heading embeds the stored first name, trimmed and uppercased in the default locale;
        // for example, " anna " becomes "ANNA".
        view.findViewById<TextView>(R.id.signup_form_last_name_title).text =
            getString(R.string.Onboarding_Signup_Step_3_Heading_text, userInformation.firstName.trim().uppercase(Locale.getDefault()))
        return view
    }

    private fun setupLastNameListeners(view: View?) {
        view?.findViewById<TextView>(R.id.signup_form_last_name_next)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }
                userInformation.lastName =
                    view.findViewById<CustomEditText>(R.id.signup_form_last_name_input)?.text.toString().trim()
                viewModel.addLastName(
                    userInformation.lastName,
                    LastNameSaveUpdateCallback(this@SignUpFormFragment, view)
                )
            }
        })
    }

    /**
     * Builds the password step, putting the stored password back only when arriving backwards.
     */
    private fun setupPasswordUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) {
            return null
        }

        val view = LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.component_sign_up_password, requireView().findViewById(R.id.signup_form_container))

        if (!isForward &&
            !userInformation.password.isNullOrEmpty()
        ) {
            view.findViewById<CustomEditText>(R.id.signup_form_password_input)?.setText(
                userInformation.password
            )
        }
        view.slideHorizontal(isForward)
        return view
    }

    private fun setupPasswordListeners(view: View?) {
        view?.findViewById<TextView>(R.id.signup_form_password_next)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }
                // Unlike the names, the password is stored as typed with no trim, so spaces at
                // either end are part of the value.
                userInformation.password = view.findViewById<CustomEditText>(R.id.signup_form_password_input)?.text.toString()
                viewModel.addPassword(
                    userInformation.password,
                    PasswordSaveUpdateCallback(this@SignUpFormFragment)
                )
            }
        })
    }

    /**
     * Builds the final profile step, where the user picks a username and may add a picture.
     */
    private fun setupProfileUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) {
            return null
        }

        val view = LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.component_sign_up_profile, requireView().findViewById(R.id.signup_form_container))
        view.slideHorizontal(isForward)
        return view
    }

    /**
     * Loads the picked image into the profile view off the main thread. Nothing happens once the
     * fragment is removed.
     */
    fun setProfilePicture(uri: Uri?) {
        if (!hasFragmentRemoved()) {
            // The Glide request is built on the main thread and sized to the image view's current
            // width and height; its blocking get runs later on the IO dispatcher.
            requireView().findViewById<CircularImageView>(R.id.iv_sign_up_form_profile_pic).let { targetImageView ->

                val futureDrawableTarget = Glide.with(targetImageView.context).load(uri)
                    .submit(
                        targetImageView.width,
                        targetImageView.height
                    )

                // The loader goes up before the background work starts.
                showLoader()

                CoroutineScope(Dispatchers.IO).launch {
                    // Images with any other orientation value are decoded straight from the
                    // content resolver and rotated by normalRotation, bypassing Glide.
                    val orientation = targetImageView.context.getOrientation(uri)
                    var bitmap: Bitmap? = null

                    // Orientation 0 or 1 means the image needs no rotation.
                    if (orientation == 0 || orientation == 1) {
                        // Executes Blocking request in background-thread.
                        bitmap = futureDrawableTarget.get().toBitmap()
                    } else {
                        // Image is rotated, rotate it back as directed.
                        bitmap = targetImageView.context.contentResolver.openInputStream(uri!!).use { stream ->
                            BitmapFactory.decodeStream(stream).normalRotation(orientation)
                        }
                    }

                    // The bitmap is handed over on the main dispatcher because views may only be
                    // touched from the main thread.
                    @Suppress("BlockingMethodInNonBlockingContext")
                    withContext(Dispatchers.Main) {
                        // Load image in UI thread.
                        if (!hasFragmentRemoved()) {
                            setProfilePicture(bitmap!!)
                        } else hideLoader()
                    }
                }
            }
        }
    }

    /**
     * Wires the profile step: the create button submits the username, and tapping the picture area
     * asks the host to capture an image.
     */
    private fun setupProfileListeners(view: View?) {
        view?.findViewById<TextView>(R.id.signup_form_profile_create)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }
                // The username is stored untrimmed.
                userInformation.login =
                    view.findViewById<CustomEditText>(R.id.signup_form_profile_username)?.text.toString()
                viewModel.addUserName(
                    userInformation.login,
                    UserNameSaveUpdateCallback(this@SignUpFormFragment)
                )
            }
        })

        view?.findViewById<ConstraintLayout>(R.id.signup_form_profile_add_picture)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }
                callback?.onCaptureImageClick()
            }
        })
    }

    /**
     * Clears pending errors and redraws the previous step with a backward slide. For example, from
     * PASSWORD it redraws LAST_NAME with its stored value; from EMAIL it leaves the form by
     * popping the back stack; with no selected step it does nothing.
     */
    private fun backNavManagement() {
        viewModel.clearErrorBagOnGoingBack()
        when (viewModel.selectedViewMode.value?.first) {
            ViewMode.FIRST_NAME -> {
                setupView(ViewMode.EMAIL, isForward = false)
            }
            ViewMode.LAST_NAME -> {
                setupView(ViewMode.FIRST_NAME, isForward = false)
            }
            ViewMode.PASSWORD -> {
                setupView(ViewMode.LAST_NAME, isForward = false)
            }
            ViewMode.PROFILE -> {
                setupView(ViewMode.PASSWORD, isForward = false)
            }
            ViewMode.EMAIL -> {
                popBackStack()
            }
            null -> {
            }
        }
    }

    /**
     * Steps go forward unless told otherwise; the view model receives the step and direction.
     */
    fun setupView(viewMode: ViewMode, isForward: Boolean = true) {
        viewModel.setupView(viewMode, isForward)
    }

    /**
     * postValue delivers on the main thread at a later point, so the bar update follows the step
     * drawing that requested it.
     */
    private fun setProgress(progress: Int) {
        viewModel.progress.postValue(progress)
    }

    /**
     * Wires observers for the lookups and failures that come from signUpViewModel or show a plain
     * error message.
     */
    private fun addObservers() {
        // A username with no existing record moves the form on to the first-name step.
        signUpViewModel.noRecordUserNameSignUp.observe(this) { userName ->
            userName?.let {
                setupView(ViewMode.FIRST_NAME)
            }
        }

        // The triple is unpacked as (email, response, enabled), and the host receives it in the
        // order (response, email, enabled).
        signUpViewModel.userExistCredentials.observe(this) { credentials ->
            credentials?.let {
                callback?.userExistsResponse(it.second, it.first, it.third)
            }
        }

        viewModel.apiHitFailed.observe(this@SignUpFormFragment) { failure ->
            failure?.let {
                // The message comes from the failure's error text, then from its errorInt
                // resource, then from the generic something-wrong string.
                showErrorMessage(
                    it.error ?: getString(
                        failure.errorInt ?: R.string.Error_SomethingWrong_text
                    )
                )
            }
        }

        viewModel.apiResultErrorMessage.observe(this@SignUpFormFragment) { errorMessage ->
            errorMessage?.let {
                showErrorMessage(it)
            }
        }
    }

    /**
     * Registers the view model observers that drive step drawing, progress, the loader, error
     * dialogs and completion, then adds the rest through addObservers.
     */
    private fun setObservers() {

        // The container is emptied first so the inflated step is its only content.
        viewModel.selectedViewMode.observe(this) { selectedViewMode ->
            requireView().findViewById<FrameLayout>(R.id.signup_form_container)?.removeAllViews()
            // Each step maps to a fixed progress value: EMAIL 1, FIRST_NAME 2, LAST_NAME 3,
            // PASSWORD 4, PROFILE 5.
            when (selectedViewMode.first) {
                ViewMode.EMAIL -> {
                    setupEmailView(selectedViewMode.second)
                    setProgress(1)
                }
                ViewMode.FIRST_NAME -> {
                    setupFirstNameView(selectedViewMode.second)
                    setProgress(2)
                }
                ViewMode.LAST_NAME ->
                    {
                        setupLastNameView(selectedViewMode.second)
                        setProgress(3)
                    }
                ViewMode.PASSWORD -> {
                    setupPasswordView(selectedViewMode.second)
                    setProgress(4)
                }
                ViewMode.PROFILE -> {
                    setupProfileView(selectedViewMode.second)
                    setProgress(5)
                }
            }
        }

        // An empty or null bag shows nothing; otherwise every message appears in one dialog and
        // the UUID is renewed.
        viewModel.errorBag.observe(this) {
            if (!it.isNullOrEmpty()) {
                openDialog(
                    ErrorDialog.getInstance(
                        "",
                        "",
                        it,
                        ErrorDialogCallback(this)
                    )
                )
                regenerateUuid()
            }
        }

        viewModel.progress.observe(this) {
            updateProgressBar(it)
        }

        // A registered user first fires the accountCreation analytics event, built from
        // userInformation, and then passes the new customer id to the host.
        viewModel.registerUser.observe(this) { userInfoBean ->
            userInfoBean?.let {
                createEvent(
                    isAppEvent = true,
                    name = "accountCreation",
                    valueInBoolean = true,
                    userEvent = getUserEventJson()
                )

                callback?.onFormComplete(it.customerId)
            }
        }

        // Both false and null hide the loader.
        viewModel.apiHitStarted.observe(this@SignUpFormFragment) { isApiHitInProgress ->
            when (isApiHitInProgress) {
                true -> showLoader()
                else -> {
                    hideLoader()
                }
            }
        }

        viewModel.apiHitFailed.observe(this@SignUpFormFragment) { failure ->
            failure?.let {
                // This dialog uses the same message fallback as the one in addObservers but closes
                // through ApiErrorDialogCallback, and the UUID is renewed afterwards.
                openDialog(
                    ErrorDialog.getInstance(
                        "",
                        "",
                        mutableListOf(
                            it.error ?: getString(
                                failure.errorInt ?: R.string.Error_SomethingWrong_text
                            )
                        ),
                        ApiErrorDialogCallback(this@SignUpFormFragment)
                    )
                )
                regenerateUuid()
            }
        }

        addObservers()
    }

    /**
     * The top-bar back arrow shares the debounce and the back logic used by onBackPressed, except
     * that it does not check the loader.
     */
    private fun setupListeners() {
        requireView().findViewById<TintableImageView>(R.id.top_bar_back_nav).setOnClickListener(object : View.OnClickListener {

            override fun onClick(button: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                } else {
                    lastClickTime = currentTime
                }
                backNavManagement()
            }
        })
    }

    /**
     * Declaration order matches the form's forward order and progress values 1 to 5.
     */
    enum class ViewMode {
        EMAIL,
        FIRST_NAME,
        LAST_NAME,
        PASSWORD,
        PROFILE
    }

    /**
     * Decides whether the guest email step takes an email address or shows the given phone number.
     */
    enum class SignUpMode {
        EMAIL,
        PHONE
    }

    /**
     * Resets the bars to light grey; in guest mode bars 4 and 5 are left alone because they are
     * hidden.
     */
    private fun clearAllProgress() {
        ContextCompat.getColor(requireContext(), R.color.light_grey).let { color ->
            requireView().findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(color)
            requireView().findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(color)
            requireView().findViewById<View>(R.id.progress_bar_3)?.setBackgroundColor(color)
            if (!guestModeEnabled) {
                requireView().findViewById<View>(R.id.progress_bar_4)?.setBackgroundColor(color)
                requireView().findViewById<View>(R.id.progress_bar_5)?.setBackgroundColor(color)
            }
        }
    }

    /**
     * Opens the scope chain root, then activity, then this fragment, installs the base and sign-up
     * form modules and injects the fields; the fragment scope is closed again in onDestroy.
     */
    private fun injectDependencies() {
        KTP.openRootScope()
            .openSubScope(requireActivity())
            .openSubScope(this)
            .installModules(BaseFragmentModule(this), getInjectionModule())
            .inject(this)
    }

    private fun regenerateUuid() {
        randomUidForChinaRegistration = UUID.randomUUID().toString()
    }

    private fun getUserEventJson(): JsonObject {

        val consentArray = JsonArray()
        val consentObject = JsonObject().apply {
            addProperty("consentType", "Email")
            addProperty("optin", userInformation.isEmailSubscription)
        }
        consentArray.add(consentObject)

        val userEvent = JsonObject()
        userEvent.addProperty("firstName", userInformation.firstName)
        userEvent.addProperty("lastName", userInformation.lastName)
        userEvent.addProperty("emailAddress", userInformation.emailAddress)
        userEvent.add("consents", consentArray)
        userEvent.addProperty("language", getPhoneLanguage())

        return userEvent
    }

    /**
     * Implemented by the hosting activity to receive navigation, link and completion events from
     * the form.
     */
    interface Callback {
        fun onCaptureImageClick()
        fun onFormComplete(customerId: String)
        fun onFormPrivacyPolicy()
        /**
         * Defaults to the standard terms of use; true is passed for China.
         */
        fun onFormTermsOfUseClick(isCustomTOURequired: Boolean = false)
        fun userInformationResponse(apiResponse: UserInformationApiResponse, email: String)
        fun userExistsResponse(apiResponse: CustomerListApiResponse, email: String, isEnabled: Boolean)
        fun onGuestModeCreateClick(userInformation: UserInformation, appMode: AppMode)
    }

    /**
     * Argument keys, plus the guest-mode default used both for the field and as the fallback when
     * reading the arguments.
     */
    companion object {
        const val EXTRA_EMAIL = "extra_email"
        private const val EXTRA_PHONE_NUMBER = "extra_phone_number"
        private const val EXTRA_GUEST_MODE_ENABLED = "extra_guest_mode_enabled"
        private const val EXTRA_GUEST_MODE_ENABLED_DEFAULT_VALUE = false

        /**
         * Always stores the guest flag. Email and phone are stored only when they are non-null, so
         * a missing email reads back as null and a missing phone reads back as an empty string.
         */
        fun getInstance(email: String? = null, phoneNumber: String? = null, guestModeEnabled: Boolean = false): SignUpFormFragment {
            return SignUpFormFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_GUEST_MODE_ENABLED, guestModeEnabled)
                    if (email != null) { putString(EXTRA_EMAIL, email) }
                    if (phoneNumber != null) { putString(EXTRA_PHONE_NUMBER, phoneNumber) }
                }
            }
        }
    }
}
