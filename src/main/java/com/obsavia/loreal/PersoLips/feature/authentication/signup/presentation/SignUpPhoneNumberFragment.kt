/*
 * Collects a phone number for sign-up, saves it through an injected view model, then generates and
 * sends a one-time code, and reports each outcome to the host activity through the Callback
 * interface. Dependencies are injected into a Toothpick scope nested under the activity's scope
 * before super.onCreate runs, and that scope is closed in onDestroy. LiveData observers registered
 * in onCreate turn the view model's error lists, loading flag, sent-code pair and failures into
 * dialogs, a loader or callback calls. All four buttons share one debounce built on lastClickTime
 * and CLICK_TIME_INTERVAL.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.authentication.otp.ISignUpOtpContract
import com.obsavia.loreal.PersoLips.feature.authentication.otp.SignUpOtpModule
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import javax.inject.Inject
import toothpick.config.Module
import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpPhoneNumberFragment : BaseFragment() {

    /**
     * Set only when the attaching context implements Callback, and cleared on detach. While it is
     * null, every callback?. call here does nothing.
     */
    private var callback: Callback? = null

    /**
     * Filled by injectDependencies, so it must not be read before that runs in onCreate.
     */
    @Inject
    lateinit var viewModel: ISignUpOtpContract.ViewModel

    private fun getInjectionModule(): Module {
        return SignUpOtpModule(this)
    }

    companion object {
        fun getInstance(): SignUpPhoneNumberFragment {
            return SignUpPhoneNumberFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first: setObservers reads viewModel, and reading an unset lateinit
        // property throws.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, not viewLifecycleOwner, so observers stay
        // active from onCreate until onDestroy.
        setObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signup_phone_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners looks views up through view?, which is non-null only after onCreateView
        // has returned.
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
        // Closes the scope keyed by this fragment that injectDependencies opened.
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun setObservers() {
        viewModel.errorBag.observe(this, Observer {
            // A null or empty list opens no dialog.
            if (it?.isNotEmpty() == true) {
                openDialog(
                    ErrorDialog.getInstance(
                        errorBag = it,
                        callback = object : ErrorDialog.Callback {
                            override fun onClosePressed() {
                                closeDialog()
                            }
                        }
                    )
                )
            }
        })

        viewModel.apiHitStarted.observe(this, Observer {
            if (it) showLoader()
            else hideLoader()
        })

        viewModel.otpResponse.observe(this, Observer {
            it?.let {
                // The pair's first element is passed as the phone number and the second as the
                // code, in onOTPSent's parameter order.
                callback?.onOTPSent(it.first, it.second)
            }
        })

        viewModel.apiHitFailed.observe(this, Observer { failure ->
            failure?.let {
                // The message prefers the explicit error text, then the errorInt string resource,
                // then a generic message. For example, with error null and errorInt set to
                // Error_Unknown_Try_Guest_Mode_text, that resource's text is shown.
                val errorString = it.error
                    ?: (if (it.errorInt != null) getString(it.errorInt)
                    else getString(R.string.Error_SomethingWrong_text))

                // The branch depends only on errorInt, so the guest-mode dialog can open even when
                // an explicit error text is present.
                when (it.errorInt) {
                    // The positive button builds the same guest user as the tv_guest_mode button
                    // does: firstName from Rouge_text and AppMode.GUEST.
                    R.string.Error_Unknown_Try_Guest_Mode_text -> {
                        openDialog(
                            GenericDialog.getInstance(
                                title = getString(R.string.Error_text),
                                message = errorString,
                                ctaPositiveTitle = getString(R.string.Guest_Mode_text).toUpperCase(),
                                ctaNegativeTitle = getString(R.string.Alert_Priming_CTA2_title),
                                onPositiveCtaClick = {
                                    closeDialog()
                                    callback?.onGuestModeCreateClick(
                                        UserInformation(
                                            firstName = getString(R.string.Rouge_text)
                                        ),
                                        AppMode.GUEST
                                    )
                                },
                                onNegativeCtaClick = {
                                    closeDialog()
                                }
                            )
                        )
                    }
                    else -> {
                        openDialog(
                            ErrorDialog.getInstance(
                                errorBag = mutableListOf(errorString),
                                callback = object : ErrorDialog.Callback {
                                    override fun onClosePressed() {
                                        closeDialog()
                                    }
                                }
                            )
                        )
                    }
                }
            }
        })
    }

    private fun setupListeners() {

        view?.findViewById<TextView>(R.id.tv_next)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a click that comes within CLICK_TIME_INTERVAL of the last accepted click
            // is dropped. If the interval were 1000 ms, clicks at t and t+400 would run only the
            // first. The same lastClickTime is updated by all four buttons, so a fast tap on a
            // different button is dropped too.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            clearCurrentFocus(view?.findViewById<TextView>(R.id.tv_next))

            // Falls back to an empty string when the view or the field is missing, and this string
            // is still passed to savePhoneNumber.
            val phoneNumber: String =
                view?.findViewById<CustomEditText>(R.id.tv_phone_number)?.textValue ?: ""

            viewModel.savePhoneNumber(
                phoneNumber = phoneNumber, callback = object : BaseViewModel.SaveUpdateCallback {
                    override fun onSuccess() {
                        // A code is generated and sent only after the save succeeds. The result or
                        // failure comes back through the otpResponse, apiHitStarted and
                        // apiHitFailed observers, not through this callback.
                        val otp = viewModel.generateOTP()
                        viewModel.sendOtpAuthorisation(phoneNumber, otp)
                    }

                    override fun onError(errorBag: List<String>) {
                        // Errors from the save open the same kind of ErrorDialog that the errorBag
                        // observer opens.
                        showErrorDialog(errorBag)
                    }
                })
        }

        view?.findViewById<ImageButton>(R.id.iv_close)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onCloseCTAClick()
        }

        view?.findViewById<ImageButton>(R.id.iv_back)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onBackCTAClick()
        }

        view?.findViewById<TextView>(R.id.tv_guest_mode)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onGuestModeCreateClick(
                UserInformation(firstName = getString(R.string.Rouge_text)),
                AppMode.GUEST
            )
        }

    }

    private fun showErrorDialog(errorBag: List<String>) {
        openDialog(
            ErrorDialog.getInstance(
                errorBag = errorBag,
                callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }

    /**
     * The host activity implements this; onAttach checks for it.
     */
    interface Callback {

        fun onBackCTAClick()

        fun onCloseCTAClick()

        fun onGuestModeCreateClick(userInformation: UserInformation, appMode: AppMode)

        fun onOTPSent(phoneNumber: String, otp: String)
    }

    private fun injectDependencies() {
        // The chain root → activity → fragment lets this fragment's bindings resolve through the
        // activity's scope. Both modules are installed before inject fills the @Inject fields.
        KTP.openRootScope().openSubScope(requireActivity()).openSubScope(this)
            .installModules(
                BaseFragmentModule(this),
                getInjectionModule()
            )
            .inject(this)
    }
}
