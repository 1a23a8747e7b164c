/*
 * A sign-up screen that takes an email address and hands the result to its host activity through
 * Callback. In guest mode it checks the address itself and forwards it; otherwise it passes the
 * address to an injected view model and reacts to the LiveData that model publishes. The view
 * model comes from a Toothpick scope opened in onCreate and closed in onDestroy. Observers are
 * registered before any view exists, so results can arrive while the user is on this screen. All
 * buttons share one click-throttle timestamp.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract
import com.obsavia.loreal.PersoLips.feature.authentication.signup.SignUpModule
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.getString
import com.obsavia.loreal.PersoLips.utils.isEmailFormatValid
import toothpick.config.Module
import toothpick.ktp.KTP
import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpEmailFragment : BaseFragment() {

    companion object {
        private const val EXTRA_GUEST_MODE_ENABLED = "extra_guest_mode_enabled"

        /**
         * The guest flag travels in the arguments bundle, so it survives the fragment being
         * recreated; onCreate reads it back with a default of false.
         */
        fun getInstance(guestModeEnabled: Boolean) = SignUpEmailFragment()
                .apply {
                    arguments = bundleOf(EXTRA_GUEST_MODE_ENABLED to guestModeEnabled)
                }
    }

    /**
     * Each read builds a new SignUpModule bound to this fragment; it is read once, while the scope
     * is installed.
     */
    private val injectionModule: Module
        get() = SignUpModule(this)

    /**
     * Set only when the host context implements Callback, and cleared on detach, so every call
     * through it is null-safe and does nothing while detached.
     */
    var callback: Callback? = null

    private var guestModeEnabled: Boolean = false

    @Inject
    lateinit var viewModel: ISignUpContract.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before setObservers, because setObservers reads
        // the lateinit viewModel and would throw if it were still unset.
        injectDependencies()
        super.onCreate(savedInstanceState)
        guestModeEnabled = requireArguments().getBoolean(EXTRA_GUEST_MODE_ENABLED, false)
        // In guest mode no observers are attached, so the view model's results are ignored and
        // validation happens locally in the click handler.
        if (!guestModeEnabled) {
            setObservers()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guest-mode label is hidden unless this fragment was created in guest mode.
        if (guestModeEnabled) {
            view.findViewById<TextView>(R.id.tv_guest_mode)
                    .show()
        }
        // Listeners are wired here rather than in onCreate because setupListeners looks views up
        // through the view property, which is only set after onCreateView.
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
        // Closes the scope that injectDependencies opened, releasing this fragment's bindings
        // before the fragment is torn down.
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun setObservers() {
        // Observers use the fragment itself as lifecycle owner, so they live from onCreate until
        // onDestroy and are registered only once.
        viewModel.apiHitStarted.observe(this, Observer { started ->
            if (started) {
                showLoader()
            } else {
                hideLoader()
            }
        })

        // An empty or null bag is skipped, so clearing the errors never opens an empty dialog.
        viewModel.errorBag.observe(this, Observer { errorBag ->
            if (!errorBag.isNullOrEmpty()) {
                openDialog(ErrorDialog.getInstance(errorBag = errorBag,
                        callback = object : ErrorDialog.Callback {
                            override fun onClosePressed() {
                                closeDialog()
                            }
                        }))
            }
        })

        viewModel.noRecordUserNameSignUp.observe(this, Observer { email ->
            email?.let {
                callback?.showSignUpForm(it)
            }
        })

        // The Triple's fields are reordered for the callback: second is the API response, first
        // the email, third the enabled flag.
        viewModel.userExistCredentials.observe(this, Observer {
            it?.let { data ->
                callback?.userExistsResponse(data.second, data.first, data.third)
            }
        })

        viewModel.apiHitFailed.observe(this, Observer {
            it?.let { failure ->
                val error = failure.error ?: getString(failure.errorInt
                        ?: R.string.Error_SomethingWrong_text)
                when (failure.errorInt) {
                    // Only this specific error offers a way out: the positive button starts guest
                    // mode with a default user, the negative button just closes the dialog.
                    R.string.Error_Unknown_Try_Guest_Mode_text -> {
                        openDialog(GenericDialog.getInstance(
                                title = getString(R.string.Error_text),
                                message = error,
                                ctaPositiveTitle = getString(R.string.Guest_Mode_text).toUpperCase(),
                                ctaNegativeTitle = getString(R.string.Alert_Priming_CTA2_title),
                                onPositiveCtaClick = {
                                    closeDialog()
                                    callback?.onGuestModeCreateClick(UserInformation(
                                            firstName = getString(R.string.Rouge_text)), AppMode.GUEST)
                                },
                                onNegativeCtaClick = {
                                    closeDialog()
                                }
                        ))
                    }
                    else -> {
                        openDialog(ErrorDialog.getInstance(errorBag = mutableListOf(error),
                                callback = object : ErrorDialog.Callback {
                                    override fun onClosePressed() {
                                        closeDialog()
                                    }
                                }))
                    }
                }
            }
        })
    }

    private fun setupListeners() {
        view?.findViewById<TextView>(R.id.signup_email_next)
                ?.let { item ->

                    item.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Every button reads and updates the same lastClickTime, so a tap
                            // within 600 ms of any accepted tap is dropped: taps at 1000 and 1500
                            // ms keep only the first, while a tap at 1700 ms is accepted.
                            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                            lastClickTime = currentTimeMillis

                            view!!.findViewById<TextView>(R.id.signup_email_next).hideKeyboard()

                            // Guest mode checks the address locally; otherwise the view model is
                            // asked, and its answer returns through the observers set up in
                            // setObservers.
                            if (guestModeEnabled) {
                                // Validate only email
                                view
                                        ?.findViewById<CustomEditText>(R.id.signup_email_input)
                                        ?.text
                                        .toString()
                                        .trim()
                                        .let { email ->
                                            email.toLowerCase().trim().let {
                                                // Validation runs on a lowercased copy, but the
                                                // address passed on at 189 is the trimmed text with
                                                // its original case.
                                                val validationErrors = validateEmailAddress(it)
                                                if (validationErrors.isNotEmpty()) {
                                                    openDialog(ErrorDialog.getInstance(errorBag = validationErrors,
                                                            callback = object : ErrorDialog.Callback {
                                                                override fun onClosePressed() {
                                                                    closeDialog()
                                                                }
                                                            }))
                                                } else {
                                                    callback?.onShowSignUpCreateAccount(email)
                                                }
                                            }
                                        }

                            } else {
                                // Get the input of the email field.
                                viewModel.addEmailAddress(view!!.findViewById<CustomEditText>(R.id.signup_email_input)
                                        .text
                                        .toString()
                                        .toLowerCase()
                                        .trim())
                            }
                        }
                    })
                }

        view?.findViewById<ImageButton>(R.id.signup_email_close)
                ?.let { item ->
                    item.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                            lastClickTime = currentTimeMillis
                            // The close button passes true and the back arrow passes false, which
                            // lets the host tell the two exits apart.
                            callback?.onSignupEmailCloseClick(true)
                        }
                    })
                }

        view?.findViewById<ImageButton>(R.id.iv_back)
                ?.let { item ->
                    item.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                            lastClickTime = currentTimeMillis
                            callback?.onSignupEmailCloseClick(false)
                        }
                    })
                }

        view?.findViewById<TextView>(R.id.tv_guest_mode)
                ?.let { item ->
                    item.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                            lastClickTime = currentTimeMillis

                            // The guest-mode label starts guest mode with a default user name
                            // taken from a string resource, the same user that the error dialog's
                            // guest button creates.
                            callback?.onGuestModeCreateClick(UserInformation(firstName = getString(R.string.Rouge_text)), AppMode.GUEST)
                        }
                    })
                }
    }

    /**
     * Returns at most one message, and the blank check comes first: "   " gives only the blank
     * message, while a non-blank string gives the invalid-format message only if
     * isEmailFormatValid rejects it; an empty list means the address passed.
     */
    private fun validateEmailAddress(emailAddress: String): MutableList<String> {
        return mutableListOf<String>().apply {
            if (emailAddress.isBlank()) {
                add(getString(R.string.Error_Email_blank_text))
            } else if (!emailAddress.isEmailFormatValid()) {
                add(getString(R.string.Error_Email_invalid_text))
            }
        }
    }

    private fun injectDependencies() {
        // The scope chain runs root, then the activity, then this fragment, so bindings from the
        // fragment module can use the activity's scope; it must be closed again with the fragment
        // as key, as onDestroy does.
        KTP.openRootScope()
                .openSubScope(requireActivity())
                .openSubScope(this)
                .installModules(injectionModule)
                .inject(this)
    }

    /**
     * Implemented by the host activity: the first two methods carry the view model's answers,
     * onShowSignUpCreateAccount carries a guest-mode address that passed validation, and the last
     * two carry button presses.
     */
    interface Callback {
        fun showSignUpForm(email: String)
        fun userExistsResponse(apiResponse: CustomerListApiResponse, email: String, isEnabled: Boolean)
        fun onShowSignUpCreateAccount(email: String)
        fun onGuestModeCreateClick(userInformation: UserInformation, appMode: AppMode)
        fun onSignupEmailCloseClick(popAll: Boolean)
    }
}
