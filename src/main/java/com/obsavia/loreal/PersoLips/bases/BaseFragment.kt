/*
 * Gives every screen fragment one shared base. While attached, it listens on the app-local
 * broadcast channel for device, cartridge and color-universe events, and turns each action string
 * into a call to an empty open hook that subclasses override. When the view is created it also
 * reports the current connection once, so a screen starts in sync without waiting for a broadcast.
 * Most other methods forward to the hosting activity when it is a BaseActivity, and silently do
 * nothing under any other host or when there is none.
 */
package com.obsavia.loreal.PersoLips.bases

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.checkBluetoothRelatedPermissionsStatus
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.interfaces.HomeHostInterface
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.WeChat
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.isBluetoothAvailable

import java.io.File

/**
 * The activity hosting a fragment or dialog fragment, or null while it is not attached.
 */
val Fragment.lifecycleActivity: FragmentActivity?
	get() = activity

/** This is the base class for Fragment. This contains all the functionalities and methods which are
 * common across all the fragments.
 *
 */
abstract class BaseFragment : Fragment() {

	// Forwards the local device/cartridge broadcasts to the overridable callbacks below
	private val localBroadcastReceiver by lazy {
		// Device ids are read two ways: extras?.getInt gives null only when the intent has no
		// extras and 0 when the key is absent, while getIntExtra falls back to -1.
		object : BroadcastReceiver() {
			override fun onReceive(context: Context?, intent: Intent?) {
				if (intent == null) return
				when (intent.action) {
					"deviceConnected" -> {
						deviceConnectionStatusChanged(intent.extras?.getInt("deviceId"), true, false)
					}
					"deviceDisconnected" -> {
						deviceConnectionStatusChanged(intent.extras?.getInt("deviceId"), false, false)
					}
					"deviceReady" -> {
						deviceReady()
					}
					"deviceInfoUpdated" -> deviceInfoUpdated(intent.getIntExtra("deviceId", -1))
					"deviceScanStop" -> {
                        scanningStop()
                    }
					"deviceNotAvailable" -> {
                        deviceNotAvailableInPairingMode(intent.getIntExtra("deviceId", -1))
                    }
					"deviceLidOpen" -> {
                        deviceLidOpen()
                    }
					"colorUniverseChanged" -> {
						// When the name lookup returns null, the hook is skipped rather than
						// called with nothing.
						getColorUniverseByName(intent.getStringExtra("changedColorUniverseName"))?.let { colorUniverse ->
							colorUniverseChanged(colorUniverse)
						}
					}
					"deviceConnectionFail" -> {
						deviceConnectionFail(intent.extras?.getInt("deviceId"))
					}
					"cartridgeStateChanged" -> {
						// The hook receives the state currently stored on BaseActivity, not data
						// carried by the broadcast.
						cartridgeStateChanged(BaseActivity.cartridgeState)
					}
				}
			}
		}
	}

	/**
	 * Each action handled in the receiver must also be added here, or the receiver never gets it.
	 */
	private val localBroadcastIntentFilter by lazy {
		IntentFilter().apply {
			addAction("cartridgeStateChanged")
			addAction("colorUniverseChanged")
			addAction("deviceConnected")
			addAction("deviceDisconnected")
			addAction("deviceConnectionFail")
			addAction("deviceInfoUpdated")
			addAction("deviceReady")
            addAction("deviceNotAvailable")
            addAction("deviceLidOpen")
            addAction("deviceScanStop")
		}
	}

	var homeHostInterface: HomeHostInterface? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The lazy receiver is the same instance here and in onDetach, which unregistration needs
		// in order to match; hooks therefore fire only between attach and detach.
		LocalBroadcastManager.getInstance(context).registerReceiver(localBroadcastReceiver, localBroadcastIntentFilter)
		if (context is HomeHostInterface) {
			// Stays null when the host does not implement the interface, so callers must
			// null-check it.
			this.homeHostInterface = context
		}
	}

	override fun onDetach() {
		// Runs before super.onDetach, while the context is still available.
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localBroadcastReceiver)
		this.homeHostInterface = null
		super.onDetach()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val beamDevice = CommandExecutor.getInstance(view.context).getBeamDeviceConnected()
		// Passing true as the last argument lets overrides tell this initial sync from a
		// broadcast; with no connected device, the id is null and the connection flag is false.
		deviceConnectionStatusChanged(beamDevice?.deviceId, beamDevice != null, true)
	}

	open fun colorUniverseChanged(colorUniverse: ColorUniverse) {
	}

	open fun cartridgeStateChanged(cartridgeState: BaseActivity.Companion.CartridgeState) {}

	open fun deviceConnectionStatusChanged(deviceId: Int?, isConnected: Boolean, isFromOnViewCreated: Boolean) {}

	open fun deviceReady() {}

	open fun deviceConnectionFail(deviceId: Int?) {}

    open fun deviceInfoUpdated(deviceId: Int){}

    open fun scanningStop(){}

    open fun deviceNotAvailableInPairingMode(deviceId: Int?){}

    open fun deviceLidOpen(){}

	/**
	 * Overloads differ in how failure is reported: none, one not-ok handler, or separate missing
	 * and mismatch handlers.
	 */
	fun validateCartridgeStateAndProceedForDispensing(
        shade: Shade? = null,
		callback: () -> Unit
	) {
		(lifecycleActivity as? BaseActivity)?.validateCartridgeStateAndProceedForDispensing(
			shade,
			onCartridgeOk = callback
		)
	}

	fun validateCartridgeStateAndProceedForDispensing(
        shade: Shade? = null,
		callback: () -> Unit,
		onCartridgeNotOk: (() -> Unit)? = null
	) {
		(lifecycleActivity as? BaseActivity)?.validateCartridgeStateAndProceedForDispensing(
			shade,
			onCartridgeOk = callback,
			onCartridgeNotOk = onCartridgeNotOk
		)
	}

	fun validateCartridgeStateAndProceedForDispensing(
        shade: Shade?,
		onCartridgeMissing: () -> Unit,
		onCartridgeMismatch: () -> Unit,
		onCartridgeOk: () -> Unit
	) {
		(lifecycleActivity as? BaseActivity)?.validateCartridgeStateAndProceedForDispensing(
			shade,
			onCartridgeMissing,
			onCartridgeMismatch,
			onCartridgeOk = onCartridgeOk
		)
	}

	protected fun onCartridgeMissingECommerce(colorUniverseString: String?) {
		(lifecycleActivity as? BaseActivity)?.onCartridgeMissingECommerce(colorUniverseString)
	}

	fun hasFragmentRemoved():Boolean{
		// Short-circuit order means requireActivity is reached only when an activity exists.
		return isRemoving || lifecycleActivity == null || requireActivity().isFinishing
	}

	open fun onBackPressed(): Boolean = false

	open fun closeDialog() {
		(lifecycleActivity as? BaseActivity)?.closeDialog()
	}

	open fun openDialog(dialogToOpen: BaseDialog) {
		(lifecycleActivity as? BaseActivity)?.openDialog(dialogToOpen)
	}

	fun showLoader() {
		(lifecycleActivity as? BaseActivity)?.showLoader()
	}

	fun hideLoader() {
		(lifecycleActivity as? BaseActivity)?.hideLoader()
	}

	/**
	 * Yields null, not false, when the host is not a BaseActivity.
	 */
	fun isLoaderVisible() = (lifecycleActivity as? BaseActivity)?.isLoaderVisible()

	fun popBackStack(fragmentClassName: String? = null, inclusive: Boolean = false) =
		(lifecycleActivity as? BaseActivity)?.popBackStack(fragmentClassName, inclusive)

	protected fun checkCameraPermission() =
		(ContextCompat.checkSelfPermission(
			requireContext(),
			Manifest.permission.CAMERA
		) == PackageManager.PERMISSION_GRANTED)

	/**
	 * Treated as off when the host cannot answer.
	 */
	protected fun checkGpsStatus() = (lifecycleActivity as? BaseActivity)?.checkGpsStatus() ?: false

	open fun removeImageFromProfilePictureView() {
		// Has an effect only in subclasses that override getProfilePictureImageView.
		getProfilePictureImageView()?.setImageDrawable(null)
	}

	open fun getProfilePictureImageView(): ImageView? = null

	fun openCartridgeManager() {
		(lifecycleActivity as? BaseActivity)?.onOpenCartridgeManagerClicked()
	}

	fun clearCurrentFocus(view: View?) {
		// The keyboard is hidden only when something held focus and a view was given.
		lifecycleActivity?.currentFocus?.let {
			it.clearFocus()
			if (view != null) {
				view.hideKeyboard()
			}
		}
	}

	/**
	 * Without a BaseActivity host, a file such as JPEG_PersoImageCapture123.jpg is created in the
	 * app's external pictures folder; createTempFile throws IOException if that fails.
	 */
	fun createImageFile() =
		(lifecycleActivity as? BaseActivity)?.createImageFile() ?: File.createTempFile(
			"JPEG_PersoImageCapture",
			".jpg",
			requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
		)

	fun callToShowNoInternetDialog() =
		(lifecycleActivity as? BaseActivity)?.callToShowNoInternetDialog()

	fun openNoInternetDialog() {
		(lifecycleActivity as? BaseActivity)?.openNoInternetDialog()
	}

    /**
     * The default title is resolved from resources at call time, so the fragment must be attached.
     */
    fun showErrorDialog(titleText: String = getString(R.string.Error_text), message: String, ctaTitle: String, retryCallback: (() -> Unit)? = null) {
        (lifecycleActivity as? BaseActivity)?.showErrorDialog(
			titleText,
			message,
			ctaTitle,
			retryCallback
		)
    }


	val isAllBluetoothPermissionsGranted: Boolean
		get() {
			// All three checks must pass; a missing context counts as not granted and stops the
			// chain early.
			return context?.let { it.checkBluetoothRelatedPermissionsStatus() } == true && checkGpsStatus() && isBluetoothAvailable()
		}

    /**
     * The nullable callback is wrapped so the activity always receives a non-null lambda; returns
     * null without a BaseActivity host.
     */
    fun validateDeviceAndTravelMode(callback: (() -> Unit)?) =
        (lifecycleActivity as? BaseActivity)?.validateDeviceAndTravelMode({
            callback?.invoke()
        })

	fun openEcommerceForChina(): Boolean? {
		// Null without an activity, otherwise whatever openWeChatMini returns.
		return lifecycleActivity?.let {
			WeChat(it).openWeChatMini()
		}
	}
}
