/*
 * Shows a consent step for an existing user, passed in as a UserInformation argument, and hands
 * that user to the host through Callback.onLogInSuccess only when both consent checkboxes are
 * ticked. Four texts get clickable bold segments from the injected view model, and taps on those
 * segments are forwarded to the host's privacy-policy or terms-of-use handlers. Toothpick scopes
 * are opened in onCreate before super and closed in onDestroy. The sign-in and back buttons share
 * one 600 ms debounce through lastClickTime.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.replaceEachOccurence
import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract
import com.obsavia.loreal.PersoLips.feature.authentication.signup.SignUpModule
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import javax.inject.Inject
import toothpick.config.Module
import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpPhoneNumberExistsFragment : BaseFragment() {

    companion object {
        private const val EXTRA_USER_INFORMATION = "extra_user_information"

        /**
         * Storing userInfo in the arguments bundle lets the lazy userInformation read it back even
         * after the fragment is recreated.
         */
        fun getInstance(userInfo: UserInformation): SignUpPhoneNumberExistsFragment {
            val fragment = SignUpPhoneNumberExistsFragment()
            fragment.arguments = bundleOf(EXTRA_USER_INFORMATION to userInfo)
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: ISignUpContract.ViewModel
    private var callback: Callback? = null
    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws if the key is
     * absent, so instances must come from getInstance.
     */
    private val userInformation: UserInformation by lazy {
        requireArguments().getParcelable(EXTRA_USER_INFORMATION)!!
    }

    /**
     * These fields live on the fragment instance, so a view rebuilt while the fragment survives
     * gets the ticked state back from setupUI.
     */
    private var isTOUForChinaChecked: Boolean = false
    private var isPPForChinaChecked: Boolean = false

    /**
     * Each read builds a new SignUpModule; injectDependencies reads it once.
     */
    private val injectionModule: Module
        get() = SignUpModule(this)

    /**
     * Only a host context that implements this interface is stored in onAttach; otherwise callback
     * stays null and every forwarded tap does nothing.
     */
    interface Callback {
        fun onLogInSuccess(userInformation: UserInformation)
        fun onFormPrivacyPolicy()
        fun onFormTermsOfUseClick(isCustomTOURequired: Boolean)
    }

    /**
     * Injection runs before super.onCreate so viewModel is set before any later lifecycle step,
     * including setupUI, uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_phone_number_exists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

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

    override fun onDestroy() {
        // Closes the fragment's own scope, which injectDependencies opened as a child of the
        // activity scope.
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun setupUI() {
        // The stored state is written into the checkboxes first, and the listeners then keep the
        // fields in step with later taps.
        view?.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china)?.isChecked = isTOUForChinaChecked
        view?.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china)?.isChecked = isPPForChinaChecked
        view?.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china)?.setOnCheckedChangeListener { _, isChecked ->
            isPPForChinaChecked = isChecked
        }
        view?.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china)?.setOnCheckedChangeListener { _, isChecked ->
            isTOUForChinaChecked = isChecked
        }
        // Skipped entirely when there is no context; each text runs through replaceEachOccurence
        // with an empty replacement, and the lambda runs when its clickable part is tapped.
        context?.also { context ->
            /**Privacy Policy text*/
            view?.findViewById<TextView>(R.id.tv_privacy_policy_for_china)?.movementMethod = LinkMovementMethod.getInstance()
            view?.findViewById<TextView>(R.id.tv_privacy_policy_for_china)?.text =
                    viewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Signup_CN_Privacy_Policy_text, " type=\"%s\"", ""), context) {
                        callback?.onFormPrivacyPolicy()
                    }
            /**Terms of Use text*/
            view?.findViewById<TextView>(R.id.tv_terms_of_use_for_china)?.movementMethod = LinkMovementMethod.getInstance()
            view?.findViewById<TextView>(R.id.tv_terms_of_use_for_china)?.text =
                    viewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Signup_CN_Terms_of_Use_text, " type=\"%s\"", ""), context) {
                        callback?.onFormTermsOfUseClick(true)
                    }
            view?.findViewById<TextView>(R.id.tv_message_2)?.movementMethod = LinkMovementMethod.getInstance()
            view?.findViewById<TextView>(R.id.tv_message_2)?.text =
                    viewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Login_CN_Consent_2_text, " type=\"%s\"", ""), context) {
                        callback?.onFormPrivacyPolicy()
                    }
            view?.findViewById<TextView>(R.id.tv_message_3)?.movementMethod = LinkMovementMethod.getInstance()
            view?.findViewById<TextView>(R.id.tv_message_3)?.text = viewModel.formatClickableBoldString(replaceEachOccurence(R.string.Onboarding_Login_CN_Consent_3_text, " type=\"%s\"", ""), context) {
                // Passes true only when the selected region is CHINA, whereas the terms text above
                // always passes true.
                callback?.onFormTermsOfUseClick(getSelectedRegion() == Region.CHINA)
            }
        }
    }

    private fun setupListeners() {
        view?.apply {
            findViewById<TextView>(R.id.tv_sign_in)?.setOnClickListener {
                // Ignore repeated taps within 600 ms
                val currentTime = System.currentTimeMillis()
                // Example: a tap at 1000 ms followed by one at 1400 ms gives 400 < 600 and is
                // ignored, while a tap at 1700 ms gives 700, is accepted, and becomes the new
                // lastClickTime.
                if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentTime
                // The checkbox widgets are read directly, not the fields, and the == false test
                // means a missing checkbox (null) does not block sign-in.
                if (view?.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china)?.isChecked == false ||
                        view?.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china)?.isChecked == false) {
                    val message = getString(R.string.Error_Consent_Box_UnChecked_message)
                    val buttonText = getString(R.string.OK_text)
                    showErrorDialog(message = message, ctaTitle = buttonText)
                } else {
                    callback?.onLogInSuccess(userInformation)
                }
            }
        }
        view?.findViewById<ImageButton>(R.id.iv_back)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Uses the same lastClickTime as sign-in, so a back tap within 600 ms of a sign-in tap
            // is also ignored.
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            popBackStack()
        }
    }

    private fun injectDependencies() {
        // Builds the root, activity and fragment scope chain, installs the base and sign-up
        // modules, then fills the @Inject fields.
        KTP.openRootScope()
                .openSubScope(requireActivity())
                .openSubScope(this)
                .installModules(BaseFragmentModule(this), injectionModule)
                .inject(this)
    }

}
