/*
 * Shows a screen telling a user whose account is not yet verified to check a given email, and
 * forwards its two button clicks to the host activity through Callback. The address enters through
 * getInstance in the arguments bundle and is put into the description text once the view exists.
 * Dependencies are injected into a Toothpick scope nested under the activity's scope before
 * super.onCreate runs, and onDestroy closes that scope. Both buttons share one lastClickTime
 * check, so taps that come too quickly are dropped.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.authentication.signup.SignUpModule
import toothpick.config.Module
import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignInUnverifiedFragment : BaseFragment() {

    /**
     * requireArguments throws if the fragment was built without arguments, so create it through
     * getInstance; the first read happens in setupUI.
     */
    private val emailAddress by lazy {
        requireArguments().getString(EXTRA_EMAIL)
    }

    private fun getInjectionModule(): Module = SignUpModule(this)

    //CALLBACKS=======================================================================================
    private var callback: Callback? = null

    companion object {
        fun getInstance(emailAddress: String) = SignInUnverifiedFragment().apply {
            arguments = bundleOf(EXTRA_EMAIL to emailAddress)
        }

        private const val EXTRA_EMAIL = "email"
    }
    //LIFECYCLE=======================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_signin_unverified, container, false)

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements Callback receives clicks; otherwise callback stays null and
        // both buttons do nothing.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }


    override fun onDestroy() {
        // Closes the scope opened in injectDependencies so that it does not outlive this fragment.
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun setupUI() {
        // Called from onViewCreated, so view is already set when this runs.
        view!!.findViewById<TextView>(R.id.signin_unverified_content).apply {
            text = getString(R.string.Onboarding_Password_Step_2_Description_text, emailAddress)
        }
    }

    private fun setupListeners() {
        view!!.findViewById<TextView>(R.id.signin_unverified_go_to_email).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Both listeners compare against the same lastClickTime, so a tap on either button
            // within 600 ms of the last accepted tap is ignored. For example, if a tap is accepted
            // at 1000, a tap at 1400 gives 400 < 600 and is dropped, while one at 1700 passes.
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            callback?.onSigninUnverifiedGoToEmailCLick()
        }

        view!!.findViewById<TextView>(R.id.signin_unverified_email_not_received).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            callback?.onSigninUnverifiedEmailNotReceivedClick()
        }
    }

    //DEPENDENCY INJECTION===========================================================================
    private fun injectDependencies() {
        // The chain root → activity → this fragment lets this fragment's scope see bindings from
        // the activity's scope, while the fragment's own scope stays separate.
        val scope = KTP.openRootScope()
                .openSubScope(requireActivity())
                .openSubScope(this)
        scope.installModules(
                BaseFragmentModule(this),
                getInjectionModule()
        ).inject(this)
    }

    //CALLBACKS=======================================================================================
    interface Callback {
        /**
         * Call when [R.id.signin_unverified_go_to_email] is clicked
         */
        fun onSigninUnverifiedGoToEmailCLick()

        /**
         * Call when [R.id.signin_unverified_email_not_received] is clicked
         */
        fun onSigninUnverifiedEmailNotReceivedClick()
    }
}
