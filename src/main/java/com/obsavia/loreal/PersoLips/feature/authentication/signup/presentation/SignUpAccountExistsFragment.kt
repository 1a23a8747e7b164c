/*
 * Shows the sign-up screen for an email that already has an account, where the user logs in with a
 * password, goes back, or opens password recovery. Toothpick injects the view model into a scope
 * opened in onCreate and closed in onDestroy. Observers set up in onCreate turn view-model events
 * into a loader, error dialogs or a successful login. Clicks call the view model or the host
 * activity's Callback. The email comes from the fragment arguments set by getInstance.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.changeTwoStringClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.replaceFirstOccurence
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract
import com.obsavia.loreal.PersoLips.feature.authentication.signup.SignUpModule
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import kotlinx.android.synthetic.main.fragment_signup_account_exists.*
import toothpick.config.Module
import toothpick.ktp.KTP
import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpAccountExistsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ISignUpContract.ViewModel

    private var callback: SignUpAccountExistsFragment.Callback? = null
    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without
     * getInstance, and a missing key yields null, which the login click turns into an empty
     * string.
     */
    private val emailAddress: String? by lazy { requireArguments().getString(EXTRA_EMAIL_ADDRESS) }

    private fun getInjectionModule(): Module = SignUpModule(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before setObservers, because reading the lateinit viewModel before
        // it is injected throws.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signup_account_exists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is set only when the host implements Callback; otherwise every callback?.
        // call in this class does nothing.
        if (context is SignUpAccountExistsFragment.Callback) {
            this.callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.callback = null
    }

    override fun onDestroy() {
        // Closes the fragment scope opened in injectDependencies, so its bindings do not outlive
        // this instance.
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun setObservers() {
        // Observers are tied to the fragment's own lifecycle, not the view's, because they are
        // registered in onCreate before any view exists.
        viewModel.apiHitStarted.observe(this, Observer { apiHitStarted ->
            if (apiHitStarted) showLoader() else hideLoader()
        })

        // A null or empty error list is ignored, so clearing the bag does not open an empty
        // dialog.
        viewModel.errorBag.observe(this, Observer { errorList ->
            if (errorList.isNullOrEmpty()) return@Observer

            openDialog(
                dialogToOpen = ErrorDialog.getInstance(errorBag = errorList,
                                                              callback = object : ErrorDialog.Callback {
                            override fun onClosePressed() {
                                closeDialog()
                            }
                        }
                )
            )
        })

        // A successful login arrives here as non-null user information, and the host is given its
        // customerId.
        viewModel.userInformation.observe(this, Observer { userInformation ->
            if (userInformation != null) {
                callback?.onAccountExistsLogInClick(customerId = userInformation.customerId)
            }
        })

        viewModel.apiHitFailed.observe(this, Observer { failure ->
            if (failure == null) return@Observer
            // The server message wins, then the error resource id, then a generic message; an
            // error of null with errorInt of null shows Error_SomethingWrong_text.
            val errorString = failure.error ?: getString(failure.errorInt ?: R.string.Error_SomethingWrong_text)
            openDialog(ErrorDialog.getInstance(errorBag = mutableListOf(errorString),
                                               callback = object : ErrorDialog.Callback {
                            override fun onClosePressed() {

                                closeDialog()
                            }
                        }))
        })
    }

    private fun setupUI() {

        // LinkMovementMethod lets the clickable spans set below respond to taps.
        tv_by_signing_up_term_and_privacy.movementMethod = LinkMovementMethod.getInstance()

        if (getSelectedRegion() == Region.TAIWAN) {

            // In the TAIWAN region, the consent text's two anchor patterns get different
            // replacement text. The view model formats the result with the privacy-policy handler
            // as callback and the terms-of-use handler as callback2. This is skipped when the
            // fragment has no context.
            context?.let { ctx ->
                viewModel.formatMultipleClickableBoldString(
                        value = replaceFirstOccurence(
                                stringValue = R.string.Onboarding_Signup_Taiwan_Region_Consent_text,
                                oldValue1 = " type=\"%s\"&gt;",
                                newValue1 = "&gt;",
                                oldValue2 = " type=\"%s\"&gt;",
                                newValue2 = "2&gt;"),
                        context = ctx,
                        firstCallback = { callback?.onAccountExistsPrivacyPolicyClick() },
                        secondCallback = { callback?.onAccountExistsTermsOfUseClick() })?.let {
                    // The text is replaced only when the formatter returns a non-null value.
                    tv_by_signing_up_term_and_privacy.text = it
                }
            }

            cb_subscription_for_taiwan.show()

        } else {

            // For other regions, four string parts fill the signing_up_term_and_privacy template.
            // The terms and privacy substrings are made clickable and bold with the two handlers,
            // and the consent checkbox is hidden.
            tv_by_signing_up_term_and_privacy.text =
                    getString(
                            R.string.signing_up_term_and_privacy,
                            getString(R.string.Onboarding_Login_Step_2_Login_Part_2_text),
                            getString(R.string.Terms_Of_Service_text),
                            getString(R.string.Onboarding_Login_Step_2_And_Our_text),
                            getString(R.string.Privacy_Policy_text)
                    ).changeTwoStringClickableAndBold(
                    requireContext(),
                    getString(
                            R.string.Terms_Of_Service_text
                    ),
                    getString(
                            R.string.Privacy_Policy_text
                    ), {
                callback?.onAccountExistsPrivacyPolicyClick()
            }
            ) {
                callback?.onAccountExistsTermsOfUseClick()
            }

            cb_subscription_for_taiwan.hide()
        }
    }

    private fun setupListeners() {
        // Each click handler ignores clicks within 600 ms of the previous one
        signup_account_exists_log_in.setOnClickListener {
            val now = System.currentTimeMillis()
            // All three handlers read and write the same lastClickTime, so a click on one also
            // blocks the others within the window.
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            // In the TAIWAN region the consent box must be checked; otherwise an error dialog is
            // shown and no login request is sent.
            if ((getSelectedRegion() == Region.TAIWAN) && (!cb_subscription_for_taiwan.isChecked)) {
                showErrorDialog(message = getString(R.string.Error_Consent_Box_UnChecked_message),
                                ctaTitle = getString(R.string.OK_text))
            } else {
                // The result arrives asynchronously through the userInformation, apiHitStarted and
                // error observers, not as a return value.
                viewModel.logInRegisteredUser(
                        emailAddress = emailAddress.orEmpty(),
                        password = signup_account_exists_password.textValue)
            }
        }
        signup_account_exists_back_nav.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            callback?.onAccountExistsBackNavClick()
        }
        signup_account_exists_forgot_password.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            callback?.onAccountExistsForgotPassword()
        }
    }

    /**
     * Implemented by the host activity to handle navigation and the login result from this screen.
     */
    interface Callback {
        fun onAccountExistsBackNavClick()
        fun onAccountExistsLogInClick(customerId: String)
        fun onAccountExistsForgotPassword()
        fun onAccountExistsTermsOfUseClick()
        fun onAccountExistsPrivacyPolicyClick()
    }

    private fun injectDependencies() {
        // The scope chain runs root, then activity, then this fragment, so the fragment scope can
        // resolve activity-level bindings along with its own modules.
        KTP.openRootScope().openSubScope(requireActivity()).openSubScope(this)
            .installModules(BaseFragmentModule(this), getInjectionModule()).inject(this)
    }

    companion object {
        private const val EXTRA_EMAIL_ADDRESS = "extra_email_address"

        /**
         * Builds the fragment with the email stored in its arguments, which keeps it available
         * when the fragment is recreated.
         */
        fun getInstance(emailAddress: String): SignUpAccountExistsFragment {
            return SignUpAccountExistsFragment().apply {
                arguments = bundleOf(EXTRA_EMAIL_ADDRESS to emailAddress)
            }
        }
    }
}
