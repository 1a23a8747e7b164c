/*
 * Runs the edit-profile screen. It fills the name, login and email fields and the picture from the
 * stored user record, and lets the user go back, pick a new picture or delete the account.
 * Dependencies come from a Toothpick scope that is opened in onCreate and closed in onDestroy.
 * View-model LiveData for loading, failures, error lists and deletion is observed against the view
 * lifecycle and turned into a loader or dialogs. Navigation events reach the host activity only
 * through Callback.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.databinding.FragmentEditMyProfileBinding
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.profile.EditMyProfileModule
import com.obsavia.loreal.PersoLips.feature.profile.IEditMyProfileContract
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.getProfilePictureUri

import javax.inject.Inject

import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class EditMyProfileFragment : BaseFragment(), CustomBottomNavInterface {

    private var _binding: FragmentEditMyProfileBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is set at
     * inflation and cleared when the view is destroyed.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: IEditMyProfileContract.ViewModel
    private var callback: Callback? = null

    private fun getInjectionModule() = EditMyProfileModule(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModel is already assigned when any later
        // lifecycle step reads it. The scope chain goes root, then activity, then this fragment.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEditMyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setClickListener()
        setObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Callback, callback stays null and every safe call on it
        // does nothing.
        if (context is Callback) callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onDestroy() {
        // Releases the per-fragment scope opened in injectDependencies before the fragment is torn
        // down.
        KTP.closeScope(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getProfilePictureImageView(): ImageView {
        return binding.ivProfile
    }

    /**
     * Called from outside to show a newly picked picture. Loading is skipped when
     * hasFragmentRemoved() returns true.
     */
    fun setProfilePicture(bitmap: Bitmap?) {
        if (!hasFragmentRemoved())
            Glide.with(requireContext()).asBitmap().load(bitmap).into(binding.ivProfile)
    }

    private fun setClickListener() {
        binding.ctEditProfile.setBackButtonClick {
            callback?.onEditProfileBackClick()
        }
        binding.tvEditPicture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore repeated taps within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is a top-level value from the extensions package, not a field
                // here, and it changes only on accepted taps. For example, with taps at 1000, 1400
                // and 1700 ms, the second is dropped (400 < 600) and the third passes (700).
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                lastClickTime = currentTimeMillis
                callback?.onEditImageCallback(HomeActivity.ImageClickFrom.EDIT_PROFILE)
            }
        })
        binding.tvDelete.setOnClickListener {
            handleDeleteAccountClicked()
        }
    }

    private fun setupUI() {
        val userInfo = UserInformation.getUserInformation()
        // With no stored user record, the fields stay empty and no picture is loaded.
        userInfo?.let {
            // The record's own picture URI takes priority. Otherwise the top-level
            // profilePictureUri is opened through the activity's ContentResolver and decoded into
            // a Bitmap. If both are blank, nothing is loaded.
            if (userInfo.profilePictureUri.isNotBlank()) {
                binding.ivProfile.let { it1 ->
                    Glide.with(requireContext()).load(userInfo.profilePictureUri)
                        .into(it1)
                }
            } else if (getProfilePictureUri().isNotBlank()) {
                val inputStream = lifecycleActivity?.contentResolver?.openInputStream(
                    Uri.parse(getProfilePictureUri())
                )
                // decodeStream returns null when the stream is null or cannot be decoded.
                val image = inputStream?.use { BitmapFactory.decodeStream(it) }
                Glide.with(requireContext())
                    .asBitmap()
                    .load(image).into(binding.ivProfile)
            }
            binding.etFirstName.setText(userInfo.firstName)
            binding.etSecondName.setText(userInfo.lastName)
            binding.etUserName.setText(userInfo.login)
            binding.etEmail.setText(userInfo.emailAddress)
            if (userInfo.profilePictureUri.isNotBlank()) {
                binding.ivProfile.let { it1 ->
                    Glide.with(requireContext()).load(userInfo.profilePictureUri)
                        .into(it1)
                }
            }
        }
    }

    private fun setObservers() {
        viewModel.apiHitStarted
            .observe(viewLifecycleOwner) { updateLoadingState(it) }

        viewModel.apiHitFailed
            .observe(viewLifecycleOwner) { onApiCallFailed(it) }

        viewModel.errorBag
            .observe(viewLifecycleOwner) { onErrorBag(it) }

        viewModel.accountDeleted
            .observe(viewLifecycleOwner) {
                // The emitted value is not read, so any emission counts as a finished deletion.
                callback?.onDeletedAccount()
            }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading)
            showLoader()
        else
            hideLoader()
    }

    private fun handleDeleteAccountClicked() {
        openDialog(
            GenericDialog.getInstance("",
                getString(R.string.Delete_text),
                getString(R.string.Yes_text),
                getString(R.string.Cancel_text),
                {
                    // The user record is read when the user confirms, not when the dialog is
                    // built.
                    viewModel.deleteAccount(UserInformation.getUserInformation())
                    closeDialog()
                }, {
                    closeDialog()
                })
        )
    }

    private fun onApiCallFailed(failure: Failure?) {
        failure?.let {
            // The message falls back in order: the failure's text, then its string resource, then
            // the generic error string. A null failure shows nothing.
            openErrorDialog(mutableListOf(it.error
                ?: getString(it.errorInt ?: R.string.Error_SomethingWrong_text))) {
                closeDialog()
            }
        }
    }

    private fun onErrorBag(errors: List<String>?) {
        // A null or empty list opens no dialog.
        if (!errors.isNullOrEmpty())
            openErrorDialog(errors) {
                closeDialog()
            }
    }

    /**
     * Wraps a plain lambda in ErrorDialog.Callback so callers only supply the close action.
     */
    private fun openErrorDialog(errors: List<String>, onClose: () -> Unit) = openDialog(
        ErrorDialog.getInstance(errorBag = errors,
            callback = object : ErrorDialog.Callback {
                override fun onClosePressed() {
                    onClose()
                }
            })
    )

    private fun injectDependencies() {
        KTP.openRootScope()
            .openSubScope(requireActivity())
            .openSubScope(this)
            .installModules(getInjectionModule())
            .inject(this)
    }

    companion object {
        fun getInstance() = EditMyProfileFragment()
    }

    /**
     * The host activity implements this to handle the back tap, the edit-picture tap (tagged
     * EDIT_PROFILE) and a completed account deletion.
     */
    interface Callback {
        fun onDeletedAccount()
        fun onEditImageCallback(imageClickedFrom: HomeActivity.ImageClickFrom)
        fun onEditProfileBackClick()
    }
}
