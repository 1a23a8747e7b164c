/*
 * Provides an abstract base for the app's activities, holding process-wide tube and cartridge
 * state in its companion object and wiring the help-and-support callbacks to fragment navigation.
 * Article, customer-care and tour requests resolve to a fragment or activity and are handed to
 * showFragment with back-stack entries, or to startActivity. No-internet errors run through
 * showNoInternetDialog, which guards against repeats with a flag in AppLevelData before it calls
 * showErrorDialog. Subclasses supply the connection flags and the fragment container id.
 */
package com.obsavia.loreal.PersoLips.bases

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.CustomerCareFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.fragments.VideoTutorialPlayerFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.ArticleDataType
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder

abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback,
    CartridgeManagerFragment.Callback, TroubleshootingFragment.Callback,
    BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    /**
     * Companion members are static, so every subclass instance and every recreated activity reads
     * and writes the same tube sets, fill volumes and cartridge state.
     */
    companion object {
        // One status entry per tube (0, 1, 2)
        var tubeStatusList: MutableList<ExtraPrimeStatus> = mutableListOf(
            ExtraPrimeStatus(0),
            ExtraPrimeStatus(1),
            ExtraPrimeStatus(2)
        )
        val primingFlushingRequiredTubes = HashSet<Int>()
        val missingTubes = HashSet<Int>()
        val expiredTubes = HashSet<Int>()
        val motorStallTubes = HashSet<Int>()
        val cartridgeFillVolumes = hashMapOf<Int, Float>()
        var cartridgeState = CartridgeState.OK

        /**
         * Resets the tube sets and rebuilds the per-tube statuses; cartridgeFillVolumes and
         * cartridgeState are left untouched.
         */
        fun clearLists() {
            primingFlushingRequiredTubes.clear()
            // The old list is emptied before the new one is assigned, so any code still holding
            // the previous reference sees an empty list rather than stale statuses.
            tubeStatusList.clear()
            tubeStatusList = mutableListOf(
                ExtraPrimeStatus(0),
                ExtraPrimeStatus(1),
                ExtraPrimeStatus(2)
            )
            missingTubes.clear()
            expiredTubes.clear()
            motorStallTubes.clear()
        }

        enum class PrimingCommand {
            NONE,
            PRIMING,
            EXTRA_PRIMING,
            PURGE
        }

        enum class TryOnFlowType {
            OWNED_SHADE_TRY_ON,
            UNOWNED_SHADE_TRY_ON,
            NOT_TRY_ON
        }

        enum class CartridgeState {
            OK,
            CARTRIDGE_EXPIRED,
            PRIMING_REQUIRED,
            CARTRIDGE_MISMATCH,
            CARTRIDGE_MISSING
        }

        enum class PrimingType {
            ONLY_PRIMING,
            EXTRA_PRIMING,
            MAINTENANCE_PRIMING,
            PRIMING_PENDING
        }
    }

    enum class DialogState {
        OPEN,
        CLOSED
    }

    private var dialog: BaseDialog? = null

    @CallSuper
    override fun onItemClick(article: HelpAndSupportArticle, sectionTitle: Int) {
        // Video articles open the player and every other article type opens the detail fragment;
        // both are pushed onto the back stack.
        showFragment(
            when (article.type) {
                ArticleDataType.video -> VideoTutorialPlayerFragment.getInstance(
                    VideoTutorial(
                        description = article.description.items[0].value,
                        previewUrl = article.previewUrl ?: "",
                        title = article.heading,
                        url = article.videoUrl ?: ""
                    )
                )
                else -> UserManualAndTroubleshootDetailFragment.getInstance(
                    article,
                    sectionTitle
                )
            },
            addToBackStack = true
        )
    }

    open fun showLoader() {}

    open fun hideLoader() {}

    open fun isLoaderVisible(): Boolean = false

    /**
     * Subclasses that override this must call super, as CallSuper requires.
     */
    @CallSuper
    open fun callToCloseActivity() {}

    open fun deviceNotAvailableInPairingMode(deviceId: Int) {

    }

    fun showNoInternetDialog() {
        // Two guards stop a stack of dialogs: a visible dialog returns at once, and the global
        // flag blocks a second request from any activity.
        if (dialog?.isVisible == true) return
        if (AppLevelData.isNoInternetDialogIsShown)
            return
        // The flag is set before the dialog is shown and is not cleared here, so a later call is a
        // no-op until other code resets it.
        AppLevelData.isNoInternetDialogIsShown = true
        callToShowNoInternetDialog()
    }


    protected open fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * Has no guards and skips the shared flag, so calling it directly can show the dialog again.
     */
    fun callToShowNoInternetDialog() {
        showErrorDialog(
            message = getString(R.string.No_Internet_Connection_text),
            buttonText = getString(R.string.OK_text)
        )
    }

    /**
     * Opens the dedicated ErrorDialog instance through openDialog rather than showErrorDialog, and
     * it also ignores the shared flag.
     */
    fun openNoInternetDialog() = openDialog(
        ErrorDialog.getNoInternetInstance(this))


    override fun onTextClickToOpenUrlFromHelpAndSupport(url: String) {
        // Passes showNoInternetDialog as the callback given to openUrlInApp, so that path gets the
        // same duplicate guard.
        this.openUrlInApp(url) { showNoInternetDialog() }
    }

    override fun onTextClickToOpenTourFromHelpAndSupport(isHome: Boolean) {
        // true restarts home with the app tour; false opens the shade picker in tour mode.
        if (isHome) {
            HomeActivity.startHomeAndAppTour(this)
        } else {
            // Create Shade
            startActivity(
                ShadePickerAndDispenseActivity.getIntent(
                    this,
                    isAppTour = true
                )
            )
        }
    }

    override fun onTextClickToOpenArticleFromHelpAndSupport(
        @StringRes articleResId: Int
    ) {
        // Scans the troubleshooting sections in order for an article whose heading resource id
        // matches.
        val sections = HelpAndSupportDataSeeder.troubleshootingList
        for (section in sections) {
            section.articles.find { it.heading == articleResId }?.let {
                showFragment(
                    UserManualAndTroubleshootDetailFragment.getInstance(
                        article = it,
                        sectionHeaderResId = section.sectionTitle
                    ),
                    addToBackStack = true
                )
                // Stops at the first match, so an id in several sections opens under the first
                // section's title; with no match nothing is shown.
                return

            }
        }
    }

    override fun onTextClickToOpenCustomerSupport() {
        showFragment(
            CustomerCareFragment.getInstance(),
            addToBackStack = true
        )
    }


    enum class TransitionAnimation {
        NONE, FORWARD, REVERSE
    }

    protected abstract var activitySupportsAutomaticConnection: Boolean

    protected abstract var stopScanningOnHandshakeCall: Boolean

    /**
     * Nullable, so a subclass may report that it has no fragment container.
     */
    protected abstract val fragmentContainerId: Int?

    data class PrimingCommandExecution(
        val currentlyExecutedCommand: PrimingCommand,
        val nextCommandToBeExecuted: PrimingCommand,
        val isFailure: Boolean = false,
        val isLidOpen: Boolean = false,
        val tubeIdsOnWhichFlushingExecuted: List<Int> = emptyList(),
        val tubeIdsOnWhichPrimingExecuted: List<Int> = emptyList(),
        val tubeIdsOnWhichExtraPrimingExecuted: List<Int> = emptyList(),
        val tubeIdsOnWhichPurgeExecuted: List<Int> = emptyList(),
    )

}
