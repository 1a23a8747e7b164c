/*
 * Hosts the screens for one shade, starting from a description screen built from the launch extras
 * and moving to save, dispense and try-on screens as each fragment's callback fires. Most
 * callbacks push a new fragment onto the back stack, so the back stack holds the user's path
 * through the flow. The `shade` field is the activity's current shade: every later screen and the
 * delete logic read it, and a successful save replaces it. Try-on needs camera permission.
 * `onTryItOn` records the closet flag in `isFromCloset` before launching the permission contract,
 * and the launcher's callback reads that flag afterward.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activitiesResults.ActivityResultShadeContract
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.TryOnFlowType
import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.ShadeMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.ShadePickerFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.ShadeSaveFragment
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistFragment
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAssetAsFavorites
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.showToastForFeatureToBeImplemented

class SocialActivity : BaseActivity(), ShadeDescriptionFragment.Callback, ShadePickerFragment.Callback,
    ShadeSaveFragment.Callback, ShadeDispenseFragment.Callback {

    companion object {

        private const val SHADE = "shade"
        private const val IS_RECENT_SHADE = "is_recent_shade"
        private const val TRENDING_SHADE_ID = "trending_shade_id"
        private const val EXTRA_IS_FROM_SHADE_CLOSET = "extra_is_from_shade_closet"
        private const val EXTRA_COLLECTION_ID = "extra_collection_id"

        /**
         * Builds the launch intent that `onCreate` reads. `collectionId` defaults to -1 and
         * `trendingShadeId` may be null. `onCreate` reads the id with `getIntExtra` and a default
         * of -1, so a missing id comes back as -1 rather than null.
         */
        fun getIntent(
            context: Context,
            shade: Shade,
            isRecentShade: Boolean = false,
            trendingShadeId: Int? = null,
            isFromShadeCloset: Boolean = false,
            collectionId: Long = -1
        ): Intent {
            val intent = Intent(context, SocialActivity::class.java)
            intent.putExtra(SHADE, shade)
            intent.putExtra(IS_RECENT_SHADE, isRecentShade)
            intent.putExtra(TRENDING_SHADE_ID, trendingShadeId)
            intent.putExtra(EXTRA_IS_FROM_SHADE_CLOSET, isFromShadeCloset)
            intent.putExtra(EXTRA_COLLECTION_ID, collectionId)
            return intent
        }
    }

    /**
     * Set in `onCreate` and replaced in `onShadeSaveSuccess`. Try-on, delete and
     * picker setup all read it.
     */
    private lateinit var shade: Shade
    private var isRecentShade = false
    private var trendingShadeId: Int? = null
    private var collectionId: Long = -1L
    /**
     * Kept so that `onShadeSaveSuccess` can push the saved shade into the picker it opened.
     */
    private var shadePickerFragment: ShadePickerFragment? = null

    override var fragmentContainerId: Int? = R.id.container
    override var activitySupportsAutomaticConnection: Boolean = true
    override var stopScanningOnHandshakeCall: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social)

        // Extras are read on every creation; the first screen is shown only on a fresh start. On
        // recreation the fragment manager restores the fragments that were already shown.
        shade = savedInstanceState?.getParcelable<Shade>(SHADE) ?: intent.getParcelableExtra(SHADE) ?: Shade()
        isRecentShade = intent.getBooleanExtra(IS_RECENT_SHADE, false)
        trendingShadeId = intent.getIntExtra(TRENDING_SHADE_ID, -1)
        val isFromShadeCloset = intent.getBooleanExtra(EXTRA_IS_FROM_SHADE_CLOSET, false)
        collectionId = intent.getLongExtra(EXTRA_COLLECTION_ID, -1L)
        if (savedInstanceState == null) {
            showFragment(
                fragment = ShadeDescriptionFragment.newInstance(
                    shade, isRecentShade, isFromShadeCloset,
                    trendingShadeId, collectionId
                )
            )
        }
        // Registered on every `onCreate`, outside the saved-state check, because result launchers
        // must be registered before the activity starts. The callback ignores the returned value
        // and checks permission again. If permission is granted, it opens the picker using the
        // `isFromCloset` value that `onTryItOn` stored before the launch.
        openShadePickerActivityResultLauncher = registerForActivityResult(ActivityResultShadeContract()) {
            if (!checkCameraPermission()) {
                return@registerForActivityResult
            }
            openShadePickerFragment(isFromCloset)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SHADE, shade)
    }

    override fun onSaveClick(shade: Shade, isFromShadePicker: Boolean) {
        showFragment(
            fragment = ShadeSaveFragment.getInstance(shade, isFromShadePicker = isFromShadePicker),
            addToBackStack = true
        )
    }

    /**
     * The flag is not used; every back click takes the default back behavior.
     */
    override fun onBackClick(isFromShadeResults: Boolean) {
        defaultOnBackPressed()
    }

    override fun onAdjustClick() {
        showToastForFeatureToBeImplemented()
    }

    override fun onTrailClick() {
        showToastForFeatureToBeImplemented()
    }

    override fun onPrintClick(currentShade: Shade, isFromDispenseSetting: Boolean, isFromShadeCloset: Boolean) {
        showFragment(
            fragment = ShadeDispenseFragment.getInstance(
                shadePrinted = currentShade,
                isFromDispenseSettings = isFromDispenseSetting,
                isFromShadeCloset = isFromShadeCloset
            ),
            addToBackStack = true
        )
    }

    override fun onDeviceManagerClick() {
        startActivity(Intent(this, DeviceManagementActivity::class.java))
    }

    override fun onColorIdClicked(tryOnFlowType: TryOnFlowType) {
    }

    override fun onMatchMyLookClicked() {
    }

    override fun onSearchClick() {

    }

    /**
     * Works on a copy, so the shade passed in is left unchanged. When the source is a favorite,
     * the copy loses its id and favorite flag before the save screen gets it.
     */
    override fun onSaveToCloset(shade: Shade) {
        val newShade = Shade(shade)
        if (newShade.isFavoriteShade) {
            newShade.id = null
            newShade.isFavoriteShade = false
        }

        showFragment(
            fragment = ShadeSaveFragment.getInstance(newShade),
            addToBackStack = true
        )
    }

    override fun onEditShade(shade: Shade, collectionId: Long) {
        showFragment(
            fragment = ShadeSaveFragment.getInstance(shade, isEditShade = true, collectionId = collectionId),
            addToBackStack = true
        )
    }

    /**
     * Reloads the shade by id to see its stored collections, and checks whether it is in the
     * essential collection. A favorite is unmarked first, whichever branch runs next.
     */
    override fun onDelete(isRecentShadeDeleted: Boolean) {
        val currentShade = Shade.getShade(shade.id)
        val isCurrentShadeInEssentialCollection =
            ShadeCollection.getEssentialShadeCollection()?.shadeList?.contains(shade) ?: false

        if (shade.isFavoriteShade) {
            TrendingAssetAsFavorites.removeAssetAsFavorite(shade.id, true)
            shade.removeAsFavourites()
        }
        when {
            // The conditions are tested in order. For example, deleting a recent shade that still
            // sits in two collections keeps the shade, clears its last-printed time, and closes
            // the screen.
            isRecentShadeDeleted && !currentShade?.collections.isNullOrEmpty() -> {
                shade.lastPrintedAt = null
                Shade.updateCurrentShade(shade)
                finish()
                return
            }

            // Reached only when the shade has no stored collections but is in the essential
            // collection. The record is kept and the print time cleared; the `finish` call after
            // the `when` closes the screen.
            isRecentShadeDeleted && isCurrentShadeInEssentialCollection -> {
                shade.lastPrintedAt = null
                Shade.updateCurrentShade(shade)
            }

            // A recent shade with an empty collection list is deleted outright. This returns
            // early, like the first branch, so `finish` runs only once.
            isRecentShadeDeleted && currentShade?.collections?.isEmpty() == true -> {
                Shade.deleteShade(shade.id)
                finish()
                return
            }

            else -> {
                // This branch also runs when the id lookup returned null. After the delete it
                // removes every collection left empty, so a collection that held only this shade
                // disappears too.
                Shade.deleteShade(shade.id)
                ShadeCollection.getAllCollections().forEach {
                    if (it.shadeList.isEmpty()) {
                        ShadeCollection.deleteCollection(it)
                    }
                }

            }
        }
        finish()
    }

    /**
     * Validates the device connection first and then the cartridge state for this shade. The
     * continuation passed in is empty, so nothing runs after both checks pass.
     */
    override fun onShadeUnavailable(shade: Shade) {
        CommandExecutor.getInstance(this@SocialActivity)
            .validateBeamConnectionAndProceed {
                validateCartridgeStateAndProceedForDispensing(
                    shade
                ) {
                }
            }
    }

    /**
     * Opens the picker on the color wheel. Ad hoc shades use the unowned try-on flow and all other
     * shades use the owned flow.
     */
    override fun onAdjust(shade: Shade) {
        showFragment(
            fragment = ShadePickerFragment.getInstance(
                currentShade = shade,
                selectedViewMode = PickerViewMode.COLOR_WHEEL,
                tryOnFlowType = if (shade.isAdHoc) TryOnFlowType.UNOWNED_SHADE_TRY_ON else
                    TryOnFlowType.OWNED_SHADE_TRY_ON
            ),
            addToBackStack = true
        )
    }

    /**
     * Shared between `onTryItOn` and the launcher callback. It must be set before the launch,
     * because the callback has no other way to know where try-on started.
     */
    private var isFromCloset: Boolean = false
    override fun onTryItOn(isFromShadeCloset: Boolean) {

        isFromCloset = isFromShadeCloset
        // Without permission, the picker opens only from the launcher callback, and only after a
        // second permission check there passes.
        if (!checkCameraPermission()) {
            openShadePickerActivityResultLauncher.launch(shade)
        } else {
            openShadePickerFragment(isFromShadeCloset)
        }
    }

    /**
     * Builds the picker in confirm mode for the current shade and keeps a reference to it in
     * `shadePickerFragment`. The try-on event is logged after the fragment is shown.
     */
    private fun openShadePickerFragment(isFromShadeCloset: Boolean) {
        shadePickerFragment = ShadePickerFragment.getInstance(
            currentShade = shade,
            selectedViewMode = PickerViewMode.CONFIRM_SHADE,
            shadeName = shade.getProperShadeName(this),
            tryOnFlowType = if (shade.isAdHoc) TryOnFlowType.UNOWNED_SHADE_TRY_ON else
                TryOnFlowType.OWNED_SHADE_TRY_ON,
            isShadeNameVisible = shade.isShadeNameVisible,
            isFromShadeCloset = isFromShadeCloset
        )
        showFragment(
            fragment = shadePickerFragment!!,
            addToBackStack = true
        )
        createEvent(false, name = "virtualTry-On", valueInJson = shade.shadeRecipeIdAndRGBJsonArray)
    }

    private lateinit var openShadePickerActivityResultLauncher: ActivityResultLauncher<Shade>

    /**
     * Denied requests stop here, after the base class has handled them. Each known request code
     * goes to the fragment found under that fragment's class name as its tag. If that fragment is
     * not attached, the safe cast and the null-safe call make the step a no-op.
     */
    override fun permissionGranted(requestCode: Int, granted: Boolean) {
        super.permissionGranted(requestCode, granted)
        if (!granted) {
            return
        }
        when (requestCode) {
            ShadePickerFragment.REQUEST_CAMERA_SHADE_PICKER -> {
                (supportFragmentManager
                    .findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)
                    ?.cameraPermissionGranted()
            }
            ShadeStylistFragment.REQUEST_CAMERA_MATCH_LOOK -> {
                (supportFragmentManager
                    .findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment)
                    ?.showTipTextView()
            }
            ShadeMatchFragment.REQUEST_CAMERA_COLOR_ID -> {
                (supportFragmentManager
                    .findFragmentByTag(ShadeMatchFragment::class.java.name) as? ShadeMatchFragment)
                    ?.showTipTextView()
            }
        }
    }

    override fun onCloseClick() {
        defaultOnBackPressed()
    }

    override fun onModifaceError(errorMessage: String?) {
        showErrorDialog(
            getString(R.string.Error_text), "Failed to open camera with the following message: $errorMessage",
            getString(R.string.OK_text)
        )
    }

    /**
     * Stores the saved shade first, so later screens see the new values.
     */
    override fun onShadeSaveSuccess(shade: Shade, isFromDispense: Boolean, isFromShadePicker: Boolean) {

        this@SocialActivity.shade = shade

        // A save from the picker updates the open picker, clears the whole back stack, and shows a
        // fresh description screen that is not marked as a recent shade. A save from dispense pops
        // back by the picker's class name. Any other save pops one entry.
        if (isFromShadePicker) {
            shadePickerFragment?.updateCurrentShade(shade)
            popAllFromBackStack()
            showFragment(
                fragment = ShadeDescriptionFragment.newInstance(shade, false, trendingShadeId = trendingShadeId, collectionId = collectionId)
            )
        } else if (isFromDispense) {
            popBackStack(fragmentClassName = ShadePickerFragment::class.java.name)
        } else {
            popBackStack()
        }
    }

    override fun onAdjustVolumeClicked() {

    }

    override fun onDispenseClosePressed() {
        popBackStack()
    }

    /**
     * Either jumps to the home screen with the shade opened in the closet, or opens the save
     * screen.
     */
    override fun onPositiveCtaClick(shade: Shade, showShadeInCloset: Boolean) {
        if (showShadeInCloset) {
            HomeActivity.startHomeWithShadeInCloset(this, shade)
        } else {
            showFragment(
                fragment = ShadeSaveFragment.getInstance(
                    currentShade = shade
                ),
                addToBackStack = true
            )
        }
    }

    /**
     * Hands the color universe to the shared cannot-dispense handling.
     */
    override fun onCannotDispense(colorUniverse: String?) {
        onCannotDispenseCartridges(colorUniverse)
    }
}
