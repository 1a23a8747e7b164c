/*
 * Hosts the shade picking, matching, stylist, search, save and dispense screens as fragments
 * inside one activity and moves between them in answer to their callbacks. The picker fragment is
 * shown first as the root screen, and most other screens are pushed on top of it. Callbacks often
 * look up a live fragment by its class name, then call it directly to change its view or data.
 * Gallery picks and camera-permission results are sent back to whichever of the picker, stylist or
 * match fragments asked for them. The device-pairing extra changes what back does.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.ShadeMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.ShadePickerFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.ShadeSaveFragment
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.SearchMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistFragment
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistRecommendationFragment
import com.obsavia.loreal.PersoLips.fragments.FavoriteFragment
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK

class ShadePickerAndDispenseActivity : BaseActivity(),
    ShadePickerFragment.Callback,
    ShadeDispenseFragment.Callback,
    ShadeSaveFragment.Callback,
    ShadeStylistFragment.Callback,
    ShadeMatchFragment.Callback,
    FavoriteFragment.ShadeSearchCallback,
    SearchMatchFragment.Callback,
    ShadeStylistRecommendationFragment.Callback {

    companion object {
        private const val EXTRA_IS_FROM_DEVICE_PAIRING = "extra_is_for_device_pairing"
        private const val EXTRA_IS_FOR_SHADE_CREATE_TOUR = "extra_is_for_shade_create"

        /**
         * Builds the launch intent and always writes both flags, so onCreate sees false only when
         * a caller leaves the default in place.
         */
        fun getIntent(
            context: Context,
            isFromDevicePairing: Boolean = false,
            isForShadeCreateTour: Boolean = false
        ): Intent = Intent(context, ShadePickerAndDispenseActivity::class.java).apply {
            putExtra(EXTRA_IS_FROM_DEVICE_PAIRING, isFromDevicePairing)
            putExtra(EXTRA_IS_FOR_SHADE_CREATE_TOUR, isForShadeCreateTour)
        }
    }

    /**
     * Set in selectImageFromGallery to the live match fragment, found by its class name tag; it
     * stays null if no such fragment is attached.
     */
    private var shadeMatchFragment: ShadeMatchFragment? = null
    private var shadeStylistFragment: ShadeStylistFragment? = null
    /**
     * Read once in onCreate; when true, handleBackPressed sends the user to a fresh HomeActivity
     * task and does not pop screens.
     */
    private var isFromDevicePairing = false

    override var fragmentContainerId: Int? = R.id.activity_shade_pick_and_dispense_container

    override var activitySupportsAutomaticConnection = true

    override var stopScanningOnHandshakeCall = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_shade_pick_and_dispense)

        // Extras can be missing, in which case the pairing flag keeps its false default.
        intent.extras?.let {
            isFromDevicePairing = it.getBoolean(EXTRA_IS_FROM_DEVICE_PAIRING, false)
        }

        val forShadeCreateTour = intent?.extras?.getBoolean(EXTRA_IS_FOR_SHADE_CREATE_TOUR, false) ?: false
        // The picker starts with an empty Shade and is not added to the back stack, so it stays
        // beneath every later screen that is pushed.
        showFragment(
            fragment = ShadePickerFragment.getInstance(
                currentShade = Shade(),
                forShadeCreateTour = forShadeCreateTour
            ),
            addToBackStack = false
        )
    }

    /**
     * Pushes the save screen, and isFromShadePicker is passed through so that onShadeSaveSuccess
     * can later tell which path to take.
     */
    override fun onSaveClick(shade: Shade, isFromShadePicker: Boolean) {
        showFragment(
            fragment = ShadeSaveFragment.getInstance(
                currentShade = shade,
                isFromShadePicker = isFromShadePicker
            ),
            addToBackStack = true
        )
    }

    override fun onCloseClick() {
        popAllFromBackStack()
    }

    /**
     * A null message is placed into the string as the text "null" by Kotlin string templates.
     */
    override fun onModifaceError(errorMessage: String?) {
        showErrorDialog(
            titleText = getString(R.string.Error_text),
            message = "Failed to open camera with the following message: ${errorMessage}",
            ctaTitle = getString(R.string.OK_text)
        )
    }

    /**
     * The fragment that asked is recorded before the picker starts, and the request code tells the
     * two callers apart: 2 for the stylist fragment and 3 for the match fragment.
     */
    override fun selectImageFromGallery(searchType: SearchType) {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        if (searchType == SearchType.SHADE_STYLIST) {
            shadeStylistFragment = supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment
            startActivityForResult(pickPhoto, RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK)
        } else {
            shadeMatchFragment = supportFragmentManager.findFragmentByTag(ShadeMatchFragment::class.java.name) as? ShadeMatchFragment
            startActivityForResult(pickPhoto, RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID)
        }
    }

    /**
     * Finds the power-of-two sample size that keeps both halved dimensions at or above the
     * requested size. For example, a 4000x3000 image with a 1000x1000 request gives halves of
     * 2000x1500. Size 1 passes the loop test and doubles to 2, then 1000>=1000 holds but 750>=1000
     * fails, so the result is 2. An image already within the request returns 1.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    override fun onShadeStylistRecommendationCallback(shadeList: List<Shade>) {
        showFragment(fragment = ShadeStylistRecommendationFragment.getInstance(shadeList), addToBackStack = true)
    }

    /**
     * For the results path, the results screen is popped and the picker is reset to the
     * palette-and-list mode. After that, onBackPressed runs in both cases, so the results path
     * steps back once more than the other path.
     */
    override fun onBackClick(isFromShadeResults: Boolean) {
        if (isFromShadeResults) {
            popBackStack()
            (supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)?.setupView(
                PickerViewMode.COLOR_UNIVERSE_PALETTE_AND_LIST)
        }

        onBackPressed()
    }

    /**
     * Both try-on entry screens are pushed with no transition animation.
     */
    override fun onColorIdClicked(tryOnFlowType: BaseActivity.Companion.TryOnFlowType) {
        showFragment(
            fragment = ShadeMatchFragment.getInstance(tryOnFlowType = tryOnFlowType),
            transitionAnimation = TransitionAnimation.NONE,
            addToBackStack = true
        )
    }

    override fun onMatchMyLookClicked() {
        showFragment(
            fragment = ShadeStylistFragment.getInstance(),
            transitionAnimation = TransitionAnimation.NONE,
            addToBackStack = true
        )
    }

    override fun onSearchClick() {
        showFragment(fragment = FavoriteFragment.getInstance(true), addToBackStack = true)
    }

    override fun onSearchResultClick(shade: Shade) {
        startActivity(
            SocialActivity.getIntent(
                context = this,
                shade = shade
            )
        )
    }

    /**
     * The dispense screen is pushed only through the onCartridgeOk lambda that is handed to the
     * base-class cartridge check; whether any other path runs is decided inside that check.
     */
    override fun onPrintClick(currentShade: Shade, isFromDispenseSetting: Boolean, isFromShadeCLoset: Boolean) {
        validateCartridgeStateAndProceedForDispensing(
            shade = currentShade,
            onCartridgeOk = {
                showFragment(
                    fragment = ShadeDispenseFragment.getInstance(
                        shadePrinted = currentShade,
                        isFromDispenseSettings = isFromDispenseSetting,
                        isFromShadeCloset = isFromShadeCLoset
                    ),
                    addToBackStack = true
                )
            }
        )
    }

    /**
     * After a save from dispensing, the whole stack is cleared. After a save from the picker, the
     * picker receives the saved shade before the save screen is popped. Any other save just pops
     * one screen.
     */
    override fun onShadeSaveSuccess(shade: Shade, isFromDispense: Boolean, isFromShadePicker: Boolean) {
        if(isFromDispense) {
            popAllFromBackStack()
        } else if (isFromShadePicker) {
            (supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)?.updateCurrentShade(shade)
            popBackStack()
        } else {
            popBackStack()
        }
    }

    override fun onDispenseClosePressed() {
        popBackStack()
    }

    override fun onSearchBackNavClick() {
        popBackStack()
    }

    /**
     * Either leaves for HomeActivity showing the shade in the closet, or pushes the save screen.
     */
    override fun onPositiveCtaClick(shade: Shade, showShadeInCloset: Boolean) {
        if (showShadeInCloset) {
            HomeActivity.startHomeWithShadeInCloset(context = this, shade = shade)
        } else {
            showFragment(
                fragment = ShadeSaveFragment.getInstance(
                    currentShade = shade
                ),
                addToBackStack = true
            )
        }
    }

    override fun onSearchResultUnavailable(shade: Shade) {
        // The cartridge check runs only after the beam-connection check lets it proceed, and its
        // lambda is empty, so this path never shows a screen of its own.
        CommandExecutor.getInstance(context = this).validateBeamConnectionAndProceed {
            validateCartridgeStateAndProceedForDispensing(
                shade = shade
            ) {}
        }
    }

    /**
     * Takes a list of picked colour ints, while searchMatch below takes a single Color; both open
     * the same search screen.
     */
    override fun searchForMatchingShade(searchType: SearchType, colorsPicked: ArrayList<Int>) {
        showFragment(
            fragment = SearchMatchFragment.newInstance(
                searchType = searchType,
                colorsPicked = colorsPicked
            ),
            addToBackStack = true
        )
    }

    override fun searchMatch(searchType: SearchType, color: Color) {
        showFragment(
            fragment = SearchMatchFragment.newInstance(
                searchType = searchType,
                color = color
            ),
            addToBackStack = true
        )
    }

    override fun onAdjustClick() {
    }

    override fun onAdjustVolumeClicked() {
    }

    override fun onTrailClick() {
    }

    /**
     * Does not create a new picker. The existing picker instance gets the shade and the makeup
     * mode, and is then shown again with stack entry, so nothing happens if no picker is attached.
     */
    override fun onTryItOn(shade: Shade) {
        (supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)?.apply {
            setCurrentShade(shade)
            setupView(PickerViewMode.SHADE_MATCH_MAKEUP)
            this@ShadePickerAndDispenseActivity.showFragment(this, transitionAnimation = TransitionAnimation.NONE, addToBackStack = true)
        }
    }

    /**
     * A null recommendation is passed on as an empty list, so the stylist fragment always receives
     * a non-null list.
     */
    override fun onRecommendationReceived(colorsPicked: ArrayList<Int>, recommendation: List<Shade>?) {
        (supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment)?.setLiveShadeList(colorsPicked, recommendation ?: arrayListOf())
    }

    /**
     * Uses the same reuse pattern as onTryItOn, but loads the stylist list with the chosen
     * position and switches to the stylist makeup-list mode.
     */
    override fun onShadeStylistMakeUpCallback(shadeList: List<Shade>, position: Int) {
        (supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)?.apply {
            setShadeStylistList(shadeList, position)
            setupView(PickerViewMode.SHADE_STYLIST_MAKEUP_LIST)
            this@ShadePickerAndDispenseActivity.showFragment(this, transitionAnimation = TransitionAnimation.NONE, addToBackStack = true)
        }
    }

    /**
     * Device management opens only for signed-in users; everyone else is sent to sign-up first.
     */
    override fun onDeviceManagerClick() {
        if (isSignInDone()) {
            startActivity(Intent(this, DeviceManagementActivity::class.java))
        } else {
            startActivity(SignUpActivity.getIntent(context = this))
        }
    }

    override fun onCannotDispense(colorUniverse: String?) {
        onCannotDispenseCartridges(colorUniverse = colorUniverse)
    }

    /**
     * In the device-pairing case, HomeActivity is started with CLEAR_TASK and NEW_TASK, which
     * removes this task, and true reports the press as handled. False leaves the press to the
     * default back handling.
     */
    override fun handleBackPressed(): Boolean {
        return if (isFromDevicePairing) {
            startActivity(
                Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            true
        } else {
            false
        }
    }

    override fun showLoader() {
        // Both loader calls use a safe call, so they do nothing when the layout has no such view.
        findViewById<FrameLayout>(R.id.shade_picker_loader)?.show()
    }

    override fun hideLoader() {
        findViewById<FrameLayout>(R.id.shade_picker_loader)?.hide()
    }

    override fun permissionGranted(requestCode: Int, permissionGranted: Boolean) {
        // The base handling runs first and always, even when the permission is denied. Only a
        // granted result reaches the fragments below.
        super.permissionGranted(requestCode, permissionGranted)
        if (!permissionGranted) { return }

        // Camera permission request codes of the picker, stylist and match screens
        when(requestCode) {
            ShadePickerFragment.REQUEST_CAMERA_SHADE_PICKER -> {
                (supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)?.cameraPermissionGranted()
            }
            ShadeStylistFragment.REQUEST_CAMERA_MATCH_LOOK -> {
                (supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment)?.showTipTextView()
            }
            ShadeMatchFragment.REQUEST_CAMERA_COLOR_ID -> {
                (supportFragmentManager.findFragmentByTag(ShadeMatchFragment::class.java.name) as? ShadeMatchFragment)?.showTipTextView()
            }
        }
    }
}
