/*
 * Runs the OTP step of sign-up. The phone number and generated code come from the fragment
 * arguments, and an expiry timer starts once the view exists. The code is verified through the
 * view model either when Next is tapped or when the OTP field fills up. A successful match
 * triggers a server lookup of the phone number, and its result is routed to the host's Callback.
 * The timer thread and the UI thread share the isOtpExpired flag, and dependencies must be
 * injected before any observer touches viewModel.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.authentication.otp.ISignUpOtpContract
import com.obsavia.loreal.PersoLips.feature.authentication.otp.SignUpOtpModule
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import `in`.aabhasjindal.otptextview.OTPListener
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_signup_otp.view.*
import toothpick.config.Module
import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.utils.OTP_EXPIRY_DURATION
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpOtpFragment : BaseFragment() {

    companion object {

        private const val EXTRA_PHONE_NUMBER = "extra_phone_number"
        private const val EXTRA_OTP = "extra_otp"

        /**
         * The two values are stored under private keys and read back lazily by phoneNumber and
         * otpGenerated, which fall back to "" when a key is absent.
         */
        fun getInstance(
            phoneNumber: String,
            otpGenerated: String
        ) = SignUpOtpFragment().apply {
            arguments = bundleOf(
                EXTRA_PHONE_NUMBER to phoneNumber,
                EXTRA_OTP to otpGenerated
            )
        }
    }

    /**
     * The host context is the implementer, set in onAttach only if it implements this interface.
     * Otherwise every callback?.call below does nothing.
     */
    interface Callback {
        fun onUserValidated(userInformation: UserInformation)
        fun onGuestModeCreateClick(userInformation: UserInformation, appMode: AppMode)
        fun onUserDoesNotExists(phoneNumber: String)
        fun onBackCTAClick()
        fun onCloseCTAClick()
    }

    @Inject
    lateinit var viewModel: ISignUpOtpContract.ViewModel

    private var callback: Callback? = null
    private var otpTimer: Timer? = null
    /**
     * Written by the Timer's background thread and read by click and OTP handlers on the main
     * thread, so visibility across threads is required.
     */
    @Volatile
    private var isOtpExpired: Boolean = false

    /**
     * requireArguments throws if the fragment was created without arguments, for example directly
     * rather than through getInstance.
     */
    private val phoneNumber: String by lazy { requireArguments().getString(EXTRA_PHONE_NUMBER, "") }
    private val otpGenerated: String by lazy { requireArguments().getString(EXTRA_OTP, "") }

    private fun getInjectionModule(): Module = SignUpOtpModule(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setObservers, because viewModel is lateinit and reading it before inject
        // throws UninitializedPropertyAccessException.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setObservers()
        Log.i("@jordan4", "OTP generated")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signup_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        view.tv_otp?.requestFocusOTP()
        // Each view creation restarts the full expiry window, since startExpiryTimer first cancels
        // any earlier timer and clears the expired flag.
        startExpiryTimer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            this.callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // The timer is stopped before the Toothpick scope opened in injectDependencies is closed
        // for this fragment.
        cancelExpiryTimer()
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun setObservers() {
        // Observers are bound to the fragment's own lifecycle, so they stay active from onCreate
        // until onDestroy, across view recreation.
        viewModel.errorBag.observe(this, Observer { errorMessages ->
            if (!errorMessages.isNullOrEmpty()) {
                openDialog(
                    ErrorDialog.getInstance(
                    errorBag = errorMessages,
                    callback = object : ErrorDialog.Callback {
                        override fun onClosePressed() {
                            closeDialog()
                        }
                    }
                ))
            }
        })

        viewModel.apiHitStarted.observe(this, Observer { loaderVisible ->
            if (loaderVisible) {
                showLoader()
            } else {
                hideLoader()
            }
        })

        viewModel.userExistLiveData.observe(this, Observer {
            it?.let { response ->
                when(response.code) {
                    null -> {
                        showErrorDialog(mutableListOf(getString(R.string.Error_SomethingWrong_text)))
                    }
                    0 -> {
                        this.callback?.onUserValidated(
                            userInformation = UserInformation(firstName = response?.data?.name ?: "",
                            customerId = response?.data?.unionCode ?: "", phoneNumber = phoneNumber)
                        )
                    }
                    1 -> {
                        this.callback?.onUserDoesNotExists(phoneNumber)
                    }
                }

            }
        })

        viewModel.apiHitFailed.observe(this, Observer {
            it?.let { failure ->
                val errorMessage = failure.error ?: getString(failure.errorInt ?: R.string.Error_SomethingWrong_text)
                showErrorDialog(mutableListOf(errorMessage))
            }
        })

    }

    private fun setupListeners() {
        view?.tv_next?.setOnClickListener {
            val now = System.currentTimeMillis()
            // Taps closer together than CLICK_TIME_INTERVAL ms are dropped. Because lastClickTime
            // is shared with the close and back buttons, tapping back right after Next is dropped
            // too.
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now

            // An empty string is sent if the view or field is gone.
            val enteredOTP = view?.tv_otp?.otp ?: ""
            if (!isOtpExpired) {
                this.viewModel.verifyOTP(enteredOTP, otpGenerated, object : BaseViewModel.SaveUpdateCallback {
                    override fun onSuccess() {
                        hideKeyBoardAndProceed()
                    }
                    override fun onError(errorBag: List<String>) {
                        showErrorDialog(errorBag)
                        // Clears the field after a failed match so the user re-enters the whole
                        // code.
                        view?.tv_otp?.setOTP("")
                    }
                })
            } else {
                showOtpExpiredError()
            }
        }

        view?.tv_otp?.otpListener = object : OTPListener {
            override fun onInteractionListener() {

            }
            // Fires when the field is filled and verifies immediately. This path does not consult
            // lastClickTime.
            override fun onOTPComplete(otp: String) {
                if (!isOtpExpired) {
                    viewModel.verifyOTP(otp, otpGenerated, object : BaseViewModel.SaveUpdateCallback {
                        override fun onSuccess() {
                            hideKeyBoardAndProceed()
                        }
                        override fun onError(errorBag: List<String>) {
                            showErrorDialog(errorBag)
                            view?.tv_otp?.setOTP("")
                        }
                    })
                } else {
                    showOtpExpiredError()
                }
            }
        }
        view?.iv_close?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            callback?.onCloseCTAClick()
        }
        view?.iv_back?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            callback?.onBackCTAClick()
        }
    }

    internal fun hideKeyBoardAndProceed() {
        view?.tv_next?.let {
            it.hideKeyboard()
        }
        // The result arrives later through the userExistLiveData observer, which decides between
        // onUserValidated and onUserDoesNotExists.
        viewModel.fetchTokenAndCheckIfUserExists(this.phoneNumber)
    }

    internal fun showErrorDialog(errorBag: List<String>) {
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

    private fun startExpiryTimer() {
        cancelExpiryTimer()
        otpTimer = Timer()
        otpTimer?.schedule(object : TimerTask() {
            // Runs on the Timer's own thread and only flips the flag. Nothing is shown until the
            // user next tries to verify.
            override fun run() {
                isOtpExpired = true
            }
        }, OTP_EXPIRY_DURATION * 60 * 1000L)
    }

    private fun showOtpExpiredError() {
        val errorDialog =
            ErrorDialog.getInstance(errorBag = mutableListOf(getString(R.string.Error_Otp_Expired_text)),
            callback = object : ErrorDialog.Callback {
                override fun onClosePressed() {
                    closeDialog()
                }
            }, onDialogDismissed = {
                popBackStack()
            })

        // Skips showing the dialog when the fragment is already being removed, since opening a
        // dialog then would target a detached fragment.
        if (!hasFragmentRemoved()) {
            openDialog(errorDialog)
        }
    }

    private fun cancelExpiryTimer() {
        otpTimer?.cancel()
        otpTimer?.purge()
        otpTimer = null
        // Resetting the flag means a cancelled timer leaves the current code usable until a new
        // timer fires.
        isOtpExpired = false
    }

    private fun showOtpMessage() {
        context?.let {
            // The message is formatted with the generated code and the expiry duration as
            // arguments.
            Toast.makeText(it, getString(R.string.OTP_SMS_text, otpGenerated, OTP_EXPIRY_DURATION), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun injectDependencies() {
        // Scope chain: root -> activity -> this fragment
        KTP.openRootScope()
            .openSubScope(requireActivity())
            .openSubScope(this)
            .installModules(
                BaseFragmentModule(this),
                getInjectionModule()
            ).inject(this)
    }

}
