/*
 * Hosts the home screen: a bottom navigation bar over one fragment container, answering every
 * hosted fragment's callbacks by pushing, popping or swapping fragments or by starting other
 * activities. Launch extras are read once in setData and steer which screen displayAccountTab
 * shows first, in a fixed priority. Two HomeViewModel flags, for the natural-mode dialog and the
 * app tour, must both report closed before checkForCartridgeState acts on a device-pairing launch.
 * Camera screens open directly when checkCameraPermission passes, otherwise through activity
 * result launchers whose callbacks re-check it. Profile pictures travel through numbered request
 * codes, Glide and setImageToView.
 */
package com.obsavia.loreal.PersoLips.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activitiesResults.ActivityResultCUContract
import com.obsavia.loreal.PersoLips.activitiesResults.ActivityResultShadeContract
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.TryOnFlowType
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CustomBottomNavigationBar
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.dialogs.HomeAppTourDialog
import com.obsavia.loreal.PersoLips.extensions.getConnectedOrLastSelectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.dpToPixel
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.hasCRM
import com.obsavia.loreal.PersoLips.extensions.getTermsOfUseWebLink
import com.obsavia.loreal.PersoLips.extensions.getPrivacyPolicyLink
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.ShadeCollectionAddFragment
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.ShadeCollectionEditFragment
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.ShadeMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.ShadePickerFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.ShadeSaveFragment
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.SearchMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistFragment
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistRecommendationFragment
import com.obsavia.loreal.PersoLips.fragments.AccountFragment
import com.obsavia.loreal.PersoLips.fragments.AccountSettingsFragment
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.CustomerCareFragment
import com.obsavia.loreal.PersoLips.fragments.DispenseSettingFragment
import com.obsavia.loreal.PersoLips.fragments.EditMyProfileFragment
import com.obsavia.loreal.PersoLips.fragments.FavoriteFragment
import com.obsavia.loreal.PersoLips.fragments.ForYouFragment
import com.obsavia.loreal.PersoLips.fragments.GuestAccountFragment
import com.obsavia.loreal.PersoLips.fragments.HomeBaseFragment
import com.obsavia.loreal.PersoLips.fragments.ShopFragment
import com.obsavia.loreal.PersoLips.fragments.TrendingArticleFragment
import com.obsavia.loreal.PersoLips.fragments.TrendingFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualContentFragment
import com.obsavia.loreal.PersoLips.fragments.VideoTutorialFragment
import com.obsavia.loreal.PersoLips.fragments.VideoTutorialPlayerFragment
import com.obsavia.loreal.PersoLips.interfaces.ColorID
import com.obsavia.loreal.PersoLips.interfaces.Favorite
import com.obsavia.loreal.PersoLips.interfaces.HomeHostInterface
import com.obsavia.loreal.PersoLips.interfaces.MatchLook
import com.obsavia.loreal.PersoLips.interfaces.ShadePicker
import com.obsavia.loreal.PersoLips.interfaces.TutorialType
import com.obsavia.loreal.PersoLips.interfaces.UserManualTroubleshootCallbacks
import com.obsavia.loreal.PersoLips.models.ArticleContent
import com.obsavia.loreal.PersoLips.models.ArticleFeature
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.CTA
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.models.TrendingArticle
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAssetAsFavorites
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.handleAppExit
import com.obsavia.loreal.PersoLips.utils.showToastForFeatureToBeImplemented
import com.obsavia.loreal.PersoLips.utils.clearTable
import com.obsavia.loreal.PersoLips.utils.deleteProfilePictureUri
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.getDispenseVolume
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.isAppTourHomeDone
import com.obsavia.loreal.PersoLips.utils.hasNaturalModeShown
import com.obsavia.loreal.PersoLips.utils.setHasNaturalModeShown
import com.obsavia.loreal.PersoLips.utils.setAccountSettingsTutorialBoxHidden
import com.obsavia.loreal.PersoLips.utils.setSignInDone
import com.obsavia.loreal.PersoLips.utils.logOut
import com.obsavia.loreal.PersoLips.utils.WeChat
import com.obsavia.loreal.PersoLips.viewmodels.HomeViewModel

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_CAPTURE
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_TO_OPEN_APP_TOUR

/**
 * Implements every fragment callback interface itself, so each hosted fragment talks only to this
 * activity and never to its siblings. Navigation goes through showFragment, popBackStack and
 * popAllFromBackStack, which come from BaseActivity.
 */
class HomeActivity : BaseActivity(), HomeHostInterface, CustomBottomNavigationBar.Callback,
    ForYouFragment.Callback, TrendingFragment.Callback,
    FavoriteFragment.ShadeSearchCallback, FavoriteFragment.ShadeClosetCallback,
    ShopFragment.Callback, ShadeCollectionEditFragment.Callback, ShadeMatchFragment.Callback,
    ShadeStylistFragment.Callback, ShadePickerFragment.Callback, ShadeCollectionAddFragment.Callback,
    ShadeDispenseFragment.Callback, SearchMatchFragment.Callback, ShadeSaveFragment.Callback,
    AccountFragment.Callback, AccountSettingsFragment.Callback, EditMyProfileFragment.Callback,
    DispenseSettingFragment.Callback, UserManualTroubleshootCallbacks, UserManualAndTroubleshootDetailFragment.Callback,
    CustomerCareFragment.Callback, GuestAccountFragment.Callback, ShadeStylistRecommendationFragment.Callback,
    VideoTutorialFragment.Callback, TrendingArticleFragment.Callback {


    /**
     * Stores selected shade to open closet option
     */
    private var selectedShadeInCloset: Shade? = null

    /**
     * Whether the natural mode dialog has been closed
     */
    private var isNaturalModeDialogClosed = false

    /**
     * Whether the app tour dialog has been closed
     */
    private var isAppTourDialogClosed = false

    /**
     * Whether the activity was started after device pairing
     */
    private var isFromDevicePairing = false

    /**
     * Whether the app tour should be started
     */
    private var isStartAppTour = false

    /**
     * Check if app is started to open shade closet
     */
    private var openShadeInCloset = false

    /**
     * Whether the activity was started to open the dispense settings
     */
    private var openDisenseSetting = false

    /**
     * Map of article CTA shade list as per universe
     */
    private lateinit var shadeListAsPerUniverse: Map<ColorUniverse, List<TopPersoShade>>

    /**
     * Launcher for opening the shade picker and dispense screen
     */
    private lateinit var openShadePickerActivityResultLauncher: ActivityResultLauncher<Shade>

    /**
     * Launcher for opening color universe wheel
     */
    private lateinit var openCUShadeWheelActivityResultLauncher: ActivityResultLauncher<ColorUniverse>

    /**
     * Launcher for opening the shade wheel
     */
    private lateinit var openShadeWheelActivityResultLauncher: ActivityResultLauncher<Shade>

    /**
     * Launcher for opening shade match
     */
    private lateinit var openShadeMatchActivityResultLauncher: ActivityResultLauncher<Shade>

    /**
     * Launcher for opening shade stylist
     */
    private lateinit var openShadeStylistActivityResultLauncher: ActivityResultLauncher<Shade>

    /**
     * Launcher for the print test flow
     */
    private lateinit var openPrintTestActivityResultLauncher: ActivityResultLauncher<Shade>


    /**
     * Records which screen asked for a profile picture, so that setImageToView and
     * removeImageFromProfilePictureView know which fragment to update.
     */
    enum class ImageClickFrom {
        ACCOUNT, EDIT_PROFILE
    }

    /**
     * The last fragment shown as a tab root (without back stack) that implements the bottom-nav
     * interface. onNewIntent reads it to decide whether the account tab is already the root.
     */
    private var baseNavigationFragmentAtRoot : CustomBottomNavInterface? = null

    /**
     * Keep default color universe at the time of activity start
     */
    var defaultColorUniverse : ColorUniverse? = null

    /**
     * Keep default shade at the time of activity start
     */
    var defaultShade : Shade? = null


    /**
     * The fragment most recently passed to showFragment. A second request for the same instance is
     * ignored, so tapping the current tab twice doesn't add a cached tab fragment again.
     */
    private var addingFragment: BaseFragment? = null
    /**
     * Set only in selectImageFromGallery, from the fragment found under the ShadeMatchFragment tag
     * when the gallery is opened.
     */
    private var shadeMatchFragment: ShadeMatchFragment? = null
    /**
     * Set only in selectImageFromGallery, from the fragment found under the ShadeStylistFragment
     * tag when the gallery is opened.
     */
    private var shadeStylistFragment: ShadeStylistFragment? = null

    /**
     * Created in onCreate before setObservers and every later use; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: HomeViewModel

    companion object {

        /**
         * Intent extra keys. setData reads them into fields, and displayAccountTab and onNewIntent
         * read SHOW_ACCOUNT_TAB straight from the intent.
         */
        private const val OPEN_SHADE_CLOSET = "open_shade_closet"
        private const val SELECTED_SHADE_IN_CLOSET = "selected_shade_in_closet"
        private const val START_DISPENSE_SETTING = "start_dispense_settings"
        private const val EXTRA_START_APP_TOUR = "extra_start_app_tour"
        private const val EXTRA_IS_FROM_DEVICE_PAIRING = "extra_is_from_device_pairing"

        private const val SHOW_ACCOUNT_TAB = "extraShowAccountTab"

        /**
         * Builds an intent that opens the account tab. By default CLEAR_TOP and SINGLE_TOP bring a
         * running instance forward, which receives it in onNewIntent. With clearBackStackAndStart
         * the task is wiped and a fresh instance is made, and its onCreate shows the tab through
         * displayAccountTab.
         */
        fun getNotificationIntent(context: Context, clearBackStackAndStart: Boolean = false): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            when {
                clearBackStackAndStart -> intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                else -> intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
            intent.putExtra(SHOW_ACCOUNT_TAB, true)
            return intent
        }

        /**
         * Adds no task flags, so the new home stacks over the caller's task and the context is
         * expected to be an Activity. The extra makes displayAccountTab push
         * DispenseSettingFragment as the first back stack entry.
         */
        fun startHomeWithDispenseSetting(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(START_DISPENSE_SETTING, true)
            context.startActivity(intent)
        }

        /**
         * Restarts home in a cleared task. The shade goes in as a Parcelable extra, which setData
         * reads back with getParcelableExtra, and displayAccountTab then opens the closet on it.
         */
        fun startHomeWithShadeInCloset(context: Context, shade: Shade) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(SELECTED_SHADE_IN_CLOSET, shade)
            intent.putExtra(OPEN_SHADE_CLOSET, true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * The pairing flag set here is acted on only when checkForCartridgeState finds both
         * startup dialogs closed.
         */
        fun startHomeWithCartridgeState(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_IS_FROM_DEVICE_PAIRING, true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Starts home in a new task and starts the app tour
         */
        fun startHomeAndAppTour(context: Context) {
            // In the new instance the flag routes displayAccountTab to its app-tour branch.
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_START_APP_TOUR, true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The container that BaseActivity places fragments in; the back stack listener reads its top
     * fragment.
     */
    override var fragmentContainerId: Int? = R.id.home_activity_fragment_container

    /**
     * Turned off while the natural-mode dialog or the edit-profile screen is open, and turned back
     * on when they close or back navigation leaves edit profile.
     */
    override var activitySupportsAutomaticConnection = true

    override var stopScanningOnHandshakeCall = true

    /**
     * Starts with the stored volume; onPrintTestClicked overwrites it. onPrintClick uses this
     * field only when called from dispense settings, so a volume being tried there is used without
     * reading the stored value again.
     */
    private var dispenseVolume = getDispenseVolume()

    /**
     * Tab root fragments are built once per activity by their factories and reused on every switch
     * to their tab. The same instance is what lets the duplicate guard in showFragment work.
     */
    private val trendingFragment by lazy(trendingFragmentFactory())

    private val shopFragment by lazy(shopFragmentFactory())

    private val accountFragment by lazy(accountFragmentFactory())

    private val guestAccountFragment by lazy(guestAccountFragmentFactory())

    private var imageSelectionCallFrom = ImageClickFrom.ACCOUNT
    /**
     * The order matters. The view model exists before observers are attached, observers are
     * attached before displayDialogNaturalShownMode posts to it, and setData fills the launch
     * flags before displayAccountTab reads them. Launchers are registered while the activity is
     * still being created, as registerForActivityResult requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // With no beam device connected at start-up, every known device and the current device are
        // marked disconnected, so stored device state can't claim a live link.
        if (commandExecutor.getBeamDeviceConnected() == null) {
            KnownDevice.markAllDeviceAsDisconnected()
            CurrentDevice.getCurrentDevice()?.disconnect()
        }
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        setObservers()
        viewModel.pushCBPEvents()
        setData()
        setupListeners()
        displayAccountTab()
        displayDialogNaturalShownMode()
        setActivityResultLauncherCallbacks()
    }

    /**
     * Wires the three view model flags to this activity. Both dialog-closed observers set their
     * local field on any emission and then call checkForCartridgeState, so whichever dialog closes
     * last triggers the check.
     */
    private fun setObservers() {
        viewModel.apply {


            isAppTourCompleted.observe(this@HomeActivity) {


                // Only an explicit false shows the tour. True or null counts as already done and
                // marks the tour dialog closed, which lets the cartridge check go ahead.
                if (it == false) {
                    // The bar is hidden before the tour dialog is shown, so its tabs can't be used
                    // during the tour.
                    onHideBottomNav()
                    HomeAppTourDialog.getInstance(
                        appTourDismissedAction(this@HomeActivity)
                    )
                        .show(supportFragmentManager, "APP TOUR")
                } else {
                    viewModel.isAppTourDialogClosed.postValue(true)
                }
            }

            isNaturalModeDialogClosed.observe(this@HomeActivity) {
                this@HomeActivity.isNaturalModeDialogClosed = true
                checkForCartridgeState()
            }

            isAppTourDialogClosed.observe(this@HomeActivity) {
                this@HomeActivity.isAppTourDialogClosed = true
                checkForCartridgeState()
            }
        }
    }

    /**
     * Checks the device state after natural mode and app tour dialog closes
     */
    internal fun checkForCartridgeState() {
        // Acts once: all three flags must be true, and clearing isFromDevicePairing makes later
        // calls from the observers or the natural-mode dialog do nothing. Removing the extra keeps
        // a later read of this intent from reporting pairing again.
        if (isAppTourDialogClosed && isNaturalModeDialogClosed && isFromDevicePairing) {
            intent.removeExtra(EXTRA_IS_FROM_DEVICE_PAIRING)
            isFromDevicePairing = false
            checkForDialogIsAlreadyShownOrNot()
        }
    }


    /**
     * Bottom-nav fragments show the bar: the gradient theme for HomeBaseFragment, white for the
     * rest. Any other fragment, or null, hides it.
     */
    private fun setupTopBottomBar(fragment: Fragment?){
        if(fragment is CustomBottomNavInterface){
            findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.show()
            if(fragment is HomeBaseFragment){
                selectBottomNavTheme(CustomBottomNavigationBar.CustomBottomNavBarTheme.GRADIENT)
            }else{
                selectBottomNavTheme(CustomBottomNavigationBar.CustomBottomNavBarTheme.WHITE)
            }
        }else{
            findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.hide()
        }
    }

    /**
     * Besides theming the bar, this re-anchors the fragment container. With the gradient theme it
     * runs to the bottom of the root, under the bar. With white it stops at the top of the bar.
     * One anchor is always UNSET so the two never conflict.
     */
    private fun selectBottomNavTheme(theme: CustomBottomNavigationBar.CustomBottomNavBarTheme){
        //Select Theme
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view).setTheme(theme)

        //Reset FragmentContainer's Constraints
        (findViewById<FrameLayout>(R.id.home_activity_fragment_container).layoutParams as? ConstraintLayout.LayoutParams).let {
            // A container whose params aren't ConstraintLayout params gives a null it, and no
            // constraint changes.
            if(theme == CustomBottomNavigationBar.CustomBottomNavBarTheme.GRADIENT){
                it?.bottomToBottom = findViewById<ConstraintLayout>(R.id.cl_root).id
                it?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            } else if(theme == CustomBottomNavigationBar.CustomBottomNavBarTheme.WHITE){
                it?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                it?.bottomToTop = findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view).id
            }
            it?.let {
                // Assigning the params again is what makes the view use the edited constraints.
                findViewById<FrameLayout>(R.id.home_activity_fragment_container).layoutParams = it
            }
        }
    }

    /**
     * Returning true means back was consumed here. False hands it on to the default back handling;
     * with an empty back stack the decision goes to handleAppExit.
     */
    override fun handleBackPressed(): Boolean {

        val dispenseSettingFragment =
            supportFragmentManager.findFragmentByTag(DispenseSettingFragment::class.java.name)
        // Dispense settings as the only entry means the activity was opened through
        // startHomeWithDispenseSetting with no tab root under it, so back closes the activity and
        // returns to the caller.
        if (supportFragmentManager.backStackEntryCount == 1 && dispenseSettingFragment is DispenseSettingFragment) {
            finish()
            return true
        }
        (supportFragmentManager.findFragmentByTag(EditMyProfileFragment::class.java.name) as? EditMyProfileFragment)?.let {
            activitySupportsAutomaticConnection = true
        }
        return when {
            supportFragmentManager.backStackEntryCount == 0 -> handleAppExit(this)
            else -> false

        }
    }

    private fun setupListeners() {

        // Runs after every push and pop, so the bar's visibility and theme always follow the
        // fragment now on top of the container. Back-stack pushes rely on this, because
        // showFragment doesn't set the bars for them.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(fragmentContainerId!!) as? BaseFragment
            setupTopBottomBar(fragment)
        }

        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.callback = this
    }


    override fun showFragment(
        fragment: BaseFragment,
        transitionAnimation: TransitionAnimation,
        addToBackStack: Boolean
    ) {
        // Dropping a repeat of the last fragment also skips updating addingFragment, so the guard
        // covers only back-to-back repeats. Example: Home, Shop, Home shows trendingFragment both
        // times.
        if(fragment == addingFragment)
            return
        when {
            // Back stack pushes leave the bars to the back stack listener.
            addToBackStack -> {
            }
            else -> {
                // Root fragments update the bars at once, and nav-interface roots are remembered
                // for onNewIntent.
                setupTopBottomBar(fragment)
                if(fragment is CustomBottomNavInterface){
                    baseNavigationFragmentAtRoot = fragment as? CustomBottomNavInterface
                }
            }
        }
        // addingFragment is set after the base call, so it names the fragment that was actually
        // shown.
        super.showFragment(fragment, transitionAnimation, addToBackStack)
        addingFragment = fragment
    }

    //-----BottomNavigationBar methods implementations
    override fun onHomeClick() {
        // Shows the cached trending fragment as the tab root, without back stack.
        showFragment(trendingFragment)
    }

    override fun onBottomNavShopClick(openShop: Boolean) {


        // For the China region, and only when the WeChat helper reports the app installed,
        // shopping goes out through openEcommerceForChina. Otherwise openShop false is treated as
        // having no connection.
        if (getSelectedRegion() == Region.CHINA && WeChat(this).isInstalled()) {
            openEcommerceForChina()
        } else if (openShop) {
            showFragment(shopFragment)
            // Moves the bar's selection to the shop tab along with the fragment.
            findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.onShopClick()

        } else {
            openDialog(ErrorDialog.getNoInternetInstance(this))
        }

    }

    override fun onCreateClick() {
        // Without camera permission the picker goes through a launcher seeded with defaultShade;
        // its callback starts the same activity after checking permission again.
        if (checkCameraPermission().not())
            openShadePickerActivityResultLauncher.launch(defaultShade)
        else
            startActivity(ShadePickerAndDispenseActivity.getIntent(this))
    }

    override fun onFavoriteClick(shade: Shade?) {
        // The shade, if given, is passed as the closet item to open on.
        showFragment(FavoriteFragment.getInstance(selectedShade = shade))
    }

    /**
     * Online mode gets the signed-in account screen; every other mode gets the guest account
     * screen.
     */
    override fun onAccountClick() {
        val accountFragment =
            when (getAppMode()) {
                AppMode.ONLINE -> accountFragment
                else -> guestAccountFragment
            }

        showFragment(accountFragment)
    }

    override fun onAccountSettingsClick(isFromTrendingScreen: Boolean) {
        // From the trending screen the bar handles the click itself; otherwise account settings is
        // pushed on the back stack.
        if (isFromTrendingScreen) {
            findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.onAccountSettingsClick()
        } else
            showFragment(AccountSettingsFragment.getInstance(isFromTrendingScreen), addToBackStack = true)
    }

    /**
     * Always passes true to getInstance, the same value the trending route of
     * onAccountSettingsClick uses.
     */
    override fun onAccountSettingClick() {
        showFragment(
            AccountSettingsFragment.getInstance(true),
            addToBackStack = true
        )
    }


    /**
     * Logs the selection, then builds a Shade from the trending asset and gives it the id of any
     * stored favorite with the same asset id. An unsaved asset leaves the id null. The trending id
     * goes to SocialActivity as well.
     */
    override fun onTrendingOrYsShadeClick(topPersoShade: TopPersoShade) {
        createEvent(false, "trendSelected", valueInJson = topPersoShade.getShadeRecipeIdAndRGBJsonArray())
        val asset = TrendingAssetAsFavorites.getAssetById(
            topPersoShade.id?.toLong()
        )
        val asfavorites = Shade(asset = topPersoShade)
        asfavorites.id = asset?.shadeId
        openShadeInformationScreen(asfavorites, trendingShadeId = topPersoShade.id)
    }

    /**
     * The list and its kind go to ForYouFragment, whose back button pops it in
     * onForYouBackNavClick.
     */
    override fun onTrendingOrYslSeeMoreClick(list: List<TopPersoShade>, isTrendingShades: Boolean) {

        showFragment(ForYouFragment.getInstance(list, isTrendingShades), addToBackStack = true)
    }

    /**
     * Each tutorial kind opens its feature. Camera-dependent kinds go through the matching
     * launcher when permission is missing and are pushed directly when it is present.
     */
    override fun onTutorialClick(tutorialType: TutorialType) {

        when (tutorialType) {
            is MatchLook -> {
                if (checkCameraPermission().not())
                    openShadeStylistActivityResultLauncher.launch(defaultShade)
                else
                    showFragment(ShadeStylistFragment.getInstance(), addToBackStack = true)
            }

            is ColorID -> {
                if (checkCameraPermission().not())
                    openShadeMatchActivityResultLauncher.launch(defaultShade)
                else
                    showFragment(ShadeMatchFragment.getInstance(), addToBackStack = true)
            }

            is Favorite -> {
                // The favorites tab is selected with the white theme first, then FavoriteFragment
                // becomes the new root instead of a back stack entry.
                findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.selectTab(
                    R.id.favorite,
                    CustomBottomNavigationBar.CustomBottomNavBarTheme.WHITE
                )

                val favoriteFragment = FavoriteFragment.getInstance()
                showFragment(favoriteFragment, addToBackStack = false)
            }

            is ShadePicker -> {
                if (checkCameraPermission().not())
                    openShadeWheelActivityResultLauncher.launch(defaultShade)
                else {
                    // No resolved colour universe opens the universe list; otherwise the wheel
                    // opens on defaultShade's universe.
                    val pickerViewMode = when {
                        defaultColorUniverse == null -> PickerViewMode.COLOR_UNIVERSE_LIST
                        else -> PickerViewMode.COLOR_WHEEL
                    }
                    // Nothing opens if defaultShade has been set to null.
                    defaultShade?.let {
                        showFragment(
                            ShadePickerFragment.getInstance(
                                currentShade = it,
                                selectedViewMode = pickerViewMode
                            ),
                            addToBackStack = true
                        )
                    }
                }
            }
        }

    }

    override fun onHideBottomNav() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.hide()
    }

    override fun onShowBottomNav() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.show()
    }

    //-----SHADE CALLBACKS
    override fun onShadeItemClick(
        shade: Shade,
        collectionId: Long,
        trendingShadeId: Int,
        isRecentShadeClick: Boolean
    ) {
        openShadeInformationScreen(
            shade,
            isRecentShadeClick,
            trendingShadeId,
            true,
            collectionId
        )
    }

    /**
     * Every shade detail path ends in SocialActivity. The defaults describe a shade not opened
     * from the closet; a collectionId of -1 means no collection.
     */
    private fun openShadeInformationScreen(
        shade: Shade,
        isRecentShade: Boolean = false,
        trendingShadeId: Int? = null,
        isFromShadeCloset: Boolean = false,
        collectionId: Long = -1
    ) {
        startActivity(
            SocialActivity.getIntent(
                this,
                shade,
                isRecentShade,
                trendingShadeId,
                isFromShadeCloset,
                collectionId
            )
        )
    }

    /**
     * Creating a collection is handled by a separate activity, not by a fragment.
     */
    override fun onCreateNewShadeCollectionClick() {
        startActivity(Intent(this, ShadeCollectionManagementActivity::class.java))
    }

    /**
     * Opens the collection editor with no shade chosen; onShowSelectedShadeOnCollectionEditScreen
     * opens the same screen with a shade.
     */
    override fun onViewAllClick(shadeCollection: ShadeCollection) {
        showFragment(
            ShadeCollectionEditFragment.getInstance(
                collectionId = shadeCollection.id
            ), addToBackStack = true
        )
    }

    override fun onShowSelectedShadeOnCollectionEditScreen(
        shadeCollection: ShadeCollection,
        shade: Shade
    ) {
        showFragment(
            ShadeCollectionEditFragment.getInstance(
                collectionId = shadeCollection.id,
                selectedShade = shade
            ), addToBackStack = true
        )
    }

    /**
     * Showing the shade in the closet restarts this activity in a cleared task, so the current
     * back stack is thrown away and the new instance opens the closet. Otherwise save is pushed.
     */
    override fun onPositiveCtaClick(shade: Shade, showShadeInCloset: Boolean) {
        if (showShadeInCloset) {
            startHomeWithShadeInCloset(this, shade)
        } else {
            showFragment(
                ShadeSaveFragment.getInstance(
                    shade
                ), addToBackStack = true
            )
        }
    }

    /**
     * Checks the beam connection first, then the cartridge state. The action from
     * searchResultUnavailableAction runs if the cartridges are OK.
     */
    override fun onSearchResultUnavailable(shade: Shade) {
        CommandExecutor.getInstance(this).validateBeamConnectionAndProceed {
            validateCartridgeStateAndProceedForDispensing(
                shade = shade,
                onCartridgeOk = searchResultUnavailableAction()
            )
        }
    }

    /**
     * Results are always opened as closet shades.
     */
    override fun onSearchResultClick(shade: Shade) {
        startActivity(SocialActivity.getIntent(this, shade, isFromShadeCloset = true))
    }

    //----- ShadeCollectionEditFragment callback start
    override fun onShadeCollectionEditBackNavClick() {
        popBackStack()
    }

    override fun onShadeCollectionEditAddShadeClick(shadeCollection: ShadeCollection) {
        showFragment(
            ShadeCollectionAddFragment.getInstance(
                shadeCollection
            ), addToBackStack = true
        )
    }

    override fun onShadeCollectionEditAllShadesDeleted() {
        popBackStack()
    }

    override fun onShadeCollectionEditTryItOn(shade: Shade, collectionId: Long) {

        openShadeInformationScreen(shade, isFromShadeCloset = true, collectionId = collectionId)
    }
    //----- ShadeCollectionEditFragment callback end

    //-----ShadeCollectionAddFragment callbacks start
    override fun onShadeCollectionEditAddShadesBackNavClick() {
        popBackStack()
    }

    override fun onShadesAddedSuccess() {
        popBackStack()
    }


    //-----ShadeStylistFragment callbacks start
    override fun showBottomNavBar() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view).visibility = View.VISIBLE
    }

    override fun hideBottomNavBar() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view).visibility = View.GONE
    }
    //-----ShadeStylistFragment callbacks end

    //-----ShadeDispenseFragment callbacks start
    override fun onDispenseClosePressed() {
        popBackStack()
    }

    /**
     * Pops back to the entry named after DispenseSettingFragment, so the volume can be changed
     * there.
     */
    override fun onAdjustVolumeClicked() {
        popBackStack(DispenseSettingFragment::class.qualifiedName)
    }

    /**
     * A save from dispense returns to the picker's entry. A save from the picker updates that
     * picker's current shade before popping, so the picker shows the saved shade when it is back
     * on top.
     */
    override fun onShadeSaveSuccess(
        shade: Shade,
        isFromDispense: Boolean,
        isFromShadePicker: Boolean
    ) {
        when {
            isFromDispense -> popBackStack(ShadePickerFragment::class.java.name)
            isFromShadePicker -> {
                supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name)
                    ?.let {
                        (it as? ShadePickerFragment)?.updateCurrentShade(shade)

                    }
                popBackStack()
            }
            else ->
                popBackStack()
        }
    }

    override fun onSaveClick(shade: Shade, isFromShadePicker: Boolean) {
        showFragment(
            ShadeSaveFragment.getInstance(
                shade, isFromShadePicker = isFromShadePicker
            ), addToBackStack = true
        )
    }

    override fun onBackClick(isFromShadeResults: Boolean) {
        defaultOnBackPressed()
    }

    /**
     * Clears the whole back stack and leaves the tab root showing.
     */
    override fun onCloseClick() {
        popAllFromBackStack()
    }

    /**
     * A null message is put into the text as the word null.
     */
    override fun onModifaceError(errorMessage: String?) {
        showErrorDialog(
            getString(R.string.Error_text),
            "Failed to open camera with the following message: $errorMessage",
            getString(R.string.OK_text)
        )
    }


    /**
     * Settings-originated prints use the volume held from onPrintTestClicked; others read the
     * stored volume. The dispense screen is pushed only from onCartridgeOk, after the cartridge check
     * in validateCartridgeStateAndProceedForDispensing.
     */
    override fun onPrintClick(
        currentShade: Shade,
        isFromDispenseSetting: Boolean,
        isFromShadeCloset: Boolean
    ) {
        // This local hides the dispenseVolume field; the first branch reads the field.
        val dispenseVolume =
            when {
                isFromDispenseSetting -> dispenseVolume
                else -> getDispenseVolume()
            }
        validateCartridgeStateAndProceedForDispensing(
            shade = currentShade, onCartridgeOk = {
                showFragment(
                    ShadeDispenseFragment.getInstance(
                        currentShade,
                        isFromDispenseSetting,
                        dispenseVolume,
                        isFromShadeCloset = isFromShadeCloset
                    ), addToBackStack = true
                )
            }
        )
    }

    /**
     * Pushed on the back stack with no transition animation.
     */
    override fun onColorIdClicked(tryOnFlowType: TryOnFlowType) {
        showFragment(ShadeMatchFragment.getInstance(tryOnFlowType), TransitionAnimation.NONE, true)
    }

    override fun onMatchMyLookClicked() {
        showFragment(ShadeStylistFragment.getInstance(), TransitionAnimation.NONE, true)
    }
    //-----ShadePickerFragment callbacks end

    //-----SearchMatchFragment callback start
    override fun onSearchClick() {

        // The favorites screen is reused in search mode, pushed above the current screen.
        FavoriteFragment.getInstance(isSearchMode = true).also {
            showFragment(it, addToBackStack = true)
        }
    }

    /**
     * Search from a list of picked colours; searchMatch below searches from a single Color.
     */
    override fun searchForMatchingShade(searchType: SearchType, colorsPicked: ArrayList<Int>) {
        showFragment(
            SearchMatchFragment.newInstance(
                searchType = searchType,
                colorsPicked = colorsPicked
            ),
            addToBackStack = true
        )
    }

    override fun searchMatch(searchType: SearchType, color: Color) {
        showFragment(SearchMatchFragment.newInstance(searchType = searchType, color = color), addToBackStack = true)
    }

    /**
     * Opens the system image picker. The stylist fragment is kept in a field and request code 2
     * tags the pick for the stylist flow; any other SearchType keeps the match fragment and uses
     * code 3.
     */
    override fun selectImageFromGallery(fragment: SearchType) {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (fragment == SearchType.SHADE_STYLIST) {
            shadeStylistFragment = supportFragmentManager
                .findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment
            startActivityForResult(photoPickerIntent, RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK)
        } else {
            shadeMatchFragment = supportFragmentManager
                .findFragmentByTag(ShadeMatchFragment::class.java.name) as? ShadeMatchFragment
            startActivityForResult(photoPickerIntent, RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID)
        }
    }

    override fun onShadeStylistRecommendationCallback(shadeList: List<Shade>) {
        showFragment(ShadeStylistRecommendationFragment.getInstance(shadeList = shadeList), addToBackStack = true)
    }

    /**
     * The picker opens on the list's first shade, so shadeList must not be empty; indexing an
     * empty list throws. position marks the selected entry in the dispense list.
     */
    override fun onShadeStylistMakeUpCallback(shadeList: List<Shade>, position: Int) {
        val shadePickerFragment = ShadePickerFragment.getInstance(
            currentShade = shadeList[0],
            selectedViewMode = PickerViewMode.SHADE_STYLIST_MAKEUP_LIST,
            shadeList = shadeList,
            shadePosition = position
        )
        showFragment(
            shadePickerFragment, TransitionAnimation.NONE, true
        )
    }

    /**
     * The picker opens in confirm mode with the shade's proper name as its message and
     * closet-origin flags set.
     */
    override fun onTryItOn(shade: Shade) {
        showFragment(
            shade.let {
                ShadePickerFragment.getInstance(
                    currentShade = it,
                    selectedViewMode = PickerViewMode.CONFIRM_SHADE,
                    shadeName = it.getProperShadeName(this),
                    tryOnFlowType = TryOnFlowType.UNOWNED_SHADE_TRY_ON,
                    isShadeNameVisible = it.isShadeNameVisible,
                    isFromShadeCloset = true
                )
            },
            addToBackStack = true
        )
    }

    override fun onCannotDispense(colorUniverse: String?) {
        onCannotDispenseCartridges(colorUniverse)
    }

    override fun enableBottomNavigation() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.enableBottomNavigation()
    }

    override fun disableBottomNavigation() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.disableBottomNavigation()
    }

    // Print state of the closet's quick dispense; FavoriteFragment sets it when its progress starts.
    private var printing = false

    override fun isPrinting() = printing

    override fun setIsPrinting(isPrinting: Boolean) {
        printing = isPrinting
    }

    /**
     * Forwards live results to the stylist fragment if it is found; a null recommendation becomes
     * an empty list.
     */
    override fun onRecommendationReceived(
        colorsPicked: ArrayList<Int>,
        recommendation: List<Shade>?
    ) {
        (supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment)?.setLiveShadeList(
            colorsPicked,
            recommendation ?: arrayListOf()
        )
    }

    /**
     * Reached through the CLEAR_TOP and SINGLE_TOP route of getNotificationIntent. With an account
     * screen at the root, clearing the back stack is enough to reveal it. Otherwise the activity
     * relaunches in a cleared task, and the new instance shows the tab from its own intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if(intent?.extras?.getBoolean(SHOW_ACCOUNT_TAB, false) == true)
            when (baseNavigationFragmentAtRoot) {
                is AccountFragment, is GuestAccountFragment -> popAllFromBackStack()
                else -> startActivity(getNotificationIntent(this, clearBackStackAndStart = true))
            }
    }

    /*------------------------------------------------Account Settings Fragment Callbacks Start------------------------------------------------
    */
    override fun onEditMyProfileClick() {
        // Automatic connection stays off while the profile is edited; handleBackPressed turns it
        // back on when that fragment is found.
        activitySupportsAutomaticConnection = false
        showFragment(EditMyProfileFragment.getInstance(), addToBackStack = true)
    }

    override fun onAccountSettingsBackNavClick() {
        onBackPressed()
    }

    override fun onAccountSettingsTutorialCloseClick() {
        setAccountSettingsTutorialBoxHidden(true)
    }

    override fun onAccountSettingsProfileClick() {
        // Unlike onEditMyProfileClick, this route leaves automatic connection on.
        showFragment(EditMyProfileFragment.getInstance(), addToBackStack = true)
    }

    override fun onAccountSettingsManagePasswordClick() {
        showToastForFeatureToBeImplemented()
    }

    override fun onAccountSettingsNotificationPreferencesClick() {
        showToastForFeatureToBeImplemented()
    }

    override fun onCreateAccountClick() {

        // A null region is treated like one without CRM: sign-up opens only when hasCRM is true,
        // and all other cases get a single-button error dialog.
        when (getSelectedRegion()?.hasCRM) {
            true -> startActivity(SignUpActivity.getIntent(this, false))
            else -> openDialog(
                ErrorDialog.getInstance(
                    errorBag = mutableListOf(getString(R.string.Not_available_region_text)),
                    callback = object : ErrorDialog.Callback {
                        override fun onClosePressed() {
                            closeDialog()
                        }
                    }
                )
            )
        }
    }

    /**
     * Request code 4 makes onActivityResult start the app tour on any result other than cancelled.
     */
    override fun onDeviceManagerClick() {
        // show device management screen
        startActivityForResult(Intent(this, DeviceManagementActivity::class.java), RESULT_CODE_TO_OPEN_APP_TOUR)
    }

    override fun selectHomeInBottomNav() {
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.selectTab(R.id.home,CustomBottomNavigationBar.CustomBottomNavBarTheme.GRADIENT)

    }

    /**
     * The lambda lets the cartridge screen open the user manual at its managing-cartridges
     * article.
     */
    override fun onAccountSettingsCartridgeManagerClick() {
        showFragment(CartridgeManagerFragment.getInstance {
            onTextClickToOpenUserManual(R.string.UM_ManagingCartridges_Article1_Heading_text)
        }, addToBackStack = true)
    }

    override fun onAccountSettingsDispenseVolumeClick() {
        showFragment(DispenseSettingFragment.getInstance(), addToBackStack = true)
    }

    override fun onAccountSettingsVideoTutorialsClick() {
        showFragment(VideoTutorialFragment.getInstance(), addToBackStack = true)
    }

    override fun onAccountSettingsUserManualClick() {
        showFragment(UserManualContentFragment.getInstance(),addToBackStack = true)
    }

    override fun onAccountSettingsTroubleShootingClick() {
        showFragment(TroubleshootingFragment.getInstance(false),addToBackStack = true)
    }

    /**
     * A standard terms page opens in the in-app browser from the region's link, and a missing
     * region gives an empty link. A custom terms requirement opens TermsOfUseActivity.
     */
    override fun onAccountSettingsTermsAndConditionsClick(isCustomTOURequired: Boolean) {
         when (isCustomTOURequired) {
                      false -> openUrlInApp(
                                getSelectedRegion()?.getTermsOfUseWebLink() ?: "",
                                termsOfUseOpenedAction(this)
                            )
                        else -> startActivity(TermsOfUseActivity.getIntent(this))
             }
    }

    override fun onAccountSettingsLegalNoticeClick() {
        // The United States opens a fixed link from string resources; every other region gets
        // LegalNoticeActivity.
        when (getSelectedRegion() == Region.UNITED_STATES) {
            true -> openUrlInApp(
                getString(R.string.Privacy_Policy_Camera_US_weblink),
                legalNoticeOpenedAction(this))
            else -> startActivity(LegalNoticeActivity.getIntent(this))
        }
    }

    /**
     * A missing region gives an empty link.
     */
    override fun onAccountSettingsPrivacyClick() {
        openUrlInApp(
            getSelectedRegion()?.getPrivacyPolicyLink() ?: "",
            privacyOpenedAction(this))
    }

    override fun onAccountSettingsLogoutClick() {
        clearAndLogout()
    }

    override fun onAccountSettingsCustomerCareClick() {
        showFragment(CustomerCareFragment.getInstance(),addToBackStack = true)
    }

    /*------------------------------------------------Account Settings Fragment Callbacks End------------------------------------------------
    */

    override fun onTrendingShowCallback() {
        // Keeps the bar's selection on Home when the trending screen comes back into view.
        findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.selectHomeTab()
    }

    /**
     * Opens the message centre activity on the given message id.
     */
    override fun showUrbanAirshipMessage(messageId: String) {
        startActivity(CustomMessageCenterActivity.newIntent(this, messageId))
    }

    /*----------------EditMyProfileFragmentCallback Start-----------*/

    override fun onEditImageCallback(imageClickedFrom: ImageClickFrom) {
        // Stored first, because the image comes back asynchronously. Camera goes through
        // validateAppCameraPermission with 101, which permissionGranted turns into startCamera.
        // Gallery uses request code 1, read in onActivityResult. Delete clears the stored picture,
        // clears the user record's field and saves it, and clears the requesting view.
        imageSelectionCallFrom = imageClickedFrom
        selectImage(takePhotoCallback = {
            validateAppCameraPermission(REQUEST_CODE_CAMERA)
        },galleryCallback = {
            val intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, RESULT_CODE_IMAGE_EXTERNAL)
        },
            removePhotoCallback = {
                deleteProfilePictureUri()
                UserInformation.getUserInformation()?.also {
                    it.profilePictureUri = ""
                    UserInformation.saveUserInformation(it)
                }
                removeImageFromProfilePictureView()
            })
    }

    /*----------------------EditMyProfileFragmentCallback End-----------*/

    override fun onEditProfileBackClick() {
        defaultOnBackPressed()
    }

    override fun onDeletedAccount() {
        clearAndLogout()
    }

    /**
     * A denied request stops after the base handling. For 201 to 203 the fragment is looked up by
     * its class-name tag, and nothing happens if it isn't in the manager.
     */
    override fun permissionGranted(requestCode: Int, granted: Boolean) {
        super.permissionGranted(requestCode, granted)
        // 101: profile picture camera, 201/202/203: shade picker, shade stylist and shade match cameras
        if (!granted) return
        when (requestCode) {
            REQUEST_CODE_CAMERA -> startCamera()
            ShadePickerFragment.REQUEST_CAMERA_SHADE_PICKER -> (supportFragmentManager.findFragmentByTag(ShadePickerFragment::class.java.name) as? ShadePickerFragment)?.cameraPermissionGranted()
            ShadeStylistFragment.REQUEST_CAMERA_MATCH_LOOK -> (supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment)?.showTipTextView()
            ShadeMatchFragment.REQUEST_CAMERA_COLOR_ID -> (supportFragmentManager.findFragmentByTag(ShadeMatchFragment::class.java.name)  as? ShadeMatchFragment)?.showTipTextView()
        }
    }

    /**
     * A cancelled result stops every code early, so backing out of device management starts no
     * tour. A picture is loaded only on an OK result that has a URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED)
            return
        when (requestCode) {

            // Profile picture taken with the camera
            RESULT_CODE_IMAGE_CAPTURE -> if (resultCode == Activity.RESULT_OK) {
                // The camera path has no data intent; the image comes from the URI held in
                // imageUri.
                loadImageByUri(imageUri)
            }

            // Profile picture picked from the gallery
            RESULT_CODE_IMAGE_EXTERNAL -> {
                if(resultCode == Activity.RESULT_OK && data != null){
                    loadImageByUri(data.data)
                }
            }

            // Returned from device management
            RESULT_CODE_TO_OPEN_APP_TOUR -> startAppTour()
        }
    }
    /**
     * A null URI does nothing. Glide builds the request at 92 dp on each side, converted by
     * dpToPixel, and the pending target is handed to loadImageByUriCoroutine on an IO-dispatcher
     * coroutine, which delivers the bitmap.
     */
    private fun loadImageByUri(uri: Uri?){
        if(uri == null)
            return
        val futureGlide =  Glide.with(this).load(uri)
            .submit(dpToPixel(92),dpToPixel(92))
        CoroutineScope(Dispatchers.IO).launch {
            loadImageByUriCoroutine(futureGlide,this@HomeActivity,uri)

        }
    }

    /**
     * Clears local session state before leaving: sign-in flag, stored picture, the device link and
     * scanning, the no-internet dialog flag so it can show again, and the user table. It then logs
     * out and opens sign-up in a cleared task, so back can't return to home.
     */
    private fun clearAndLogout() {
        setSignInDone(false)
        deleteProfilePictureUri()
        CommandExecutor.getInstance(this).apply {
            disconnectCurrentDevice()
            stopScanning()
        }
        AppLevelData.isNoInternetDialogIsShown = false
        clearTable(UserInformation::class.java)
        logOut()
        startActivity(Intent(this, SignUpActivity::class.java).also { it.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK) })
    }

    /**
     * Posting false makes the isAppTourCompleted observer hide the bar and show the tour dialog.
     */
    private fun startAppTour() {
        viewModel.isAppTourCompleted.postValue(false)
    }


    /**
     * Sets the loaded profile picture on the screen that requested it
     * @param bitmap Bitmap of the image to be set
     */
    internal fun setImageToView(bitmap: Bitmap?) {
        // A missing target fragment makes the call a no-op, and the bitmap is dropped.
        when (imageSelectionCallFrom) {
            ImageClickFrom.ACCOUNT -> (supportFragmentManager.findFragmentByTag(AccountFragment::class.java.name) as? AccountFragment)?.setProfilePicture(
                bitmap
            )
            ImageClickFrom.EDIT_PROFILE -> (supportFragmentManager.findFragmentByTag(
                EditMyProfileFragment::class.java.name
            ) as? EditMyProfileFragment)?.setProfilePicture(bitmap)
        }
    }

    /**
     * Removes the uploaded image from the user profile image view
     */
    private fun removeImageFromProfilePictureView() {
        // Uses the same routing as setImageToView, based on the screen recorded in
        // onEditImageCallback.
        when (imageSelectionCallFrom) {
            ImageClickFrom.ACCOUNT -> (supportFragmentManager.findFragmentByTag(AccountFragment::class.java.name) as? AccountFragment)?.removeImageFromProfilePictureView()
            ImageClickFrom.EDIT_PROFILE -> (supportFragmentManager.findFragmentByTag(
                EditMyProfileFragment::class.java.name
            ) as? EditMyProfileFragment)?.removeImageFromProfilePictureView()
        }
    }

    override fun onForYouBackNavClick() {
        popBackStack()
    }

    override fun onDispenseSettingClosedClicked() {
        onBackPressed()
    }
    /**
     * Posts whether the home tour is done; a false value shows the tour through the observer.
     */
    override fun checkForAppTour() {
        viewModel.isAppTourCompleted.postValue(isAppTourHomeDone())
    }

    /**
     * The volume is kept for onPrintClick. Without camera permission the print-test launcher takes
     * over. A shade the executor can dispense opens the wheel in print-test mode. Otherwise the
     * picker opens on the list or the wheel, depending on whether a default universe was resolved.
     */
    override fun onPrintTestClicked(shade: Shade, dispenseVolume: Float) {
        this.dispenseVolume = dispenseVolume
        if (checkCameraPermission().not())
            openPrintTestActivityResultLauncher.launch(shade)
        else if (CommandExecutor.getInstance(this).canDispense(shade)) {
            showFragment(
                ShadePickerFragment.getInstance(isFromDispenseSetting = true, selectedViewMode = PickerViewMode.COLOR_WHEEL, currentShade = shade, shadeName = getString(R.string.Print_Test_text),
                    isShadeNameVisible = true, tryOnFlowType = TryOnFlowType.NOT_TRY_ON),
                addToBackStack = true
            )

        } else {
            val pickerViewMode = when {
                defaultColorUniverse == null -> PickerViewMode.COLOR_UNIVERSE_LIST
                else -> PickerViewMode.COLOR_WHEEL
            }
            showFragment(
                ShadePickerFragment.getInstance(selectedViewMode = pickerViewMode, currentShade = shade, isShadeNameVisible = true,tryOnFlowType = TryOnFlowType.NOT_TRY_ON),
                addToBackStack = true
            )
        }
    }

    /**
     * showLoader and hideLoader toggle the full-screen loader overlay; hiding uses INVISIBLE, so
     * the frame keeps its place in the layout.
     */
    override fun showLoader() {
        findViewById<FrameLayout>(R.id.fl_loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<FrameLayout>(R.id.fl_loader).visibility = View.INVISIBLE
    }

    override fun onVideoTutorialClick(tutorial: VideoTutorial) {
       showFragment(VideoTutorialPlayerFragment.getInstance(tutorial), addToBackStack = true)
    }

    /**
     * Stores the universe-to-shade map so onReferenceArticleClick can reuse it. The current back
     * stack depth goes to the article fragment.
     */
    override fun onTrendingArticleClick(article: TrendingArticle, yslShadeList: Map<ColorUniverse, List<TopPersoShade>>) {
        shadeListAsPerUniverse = yslShadeList
        showFragment(TrendingArticleFragment.getInstance(article,yslShadeList,supportFragmentManager.backStackEntryCount),addToBackStack = true)
    }

    /**
     * Needs an earlier onTrendingArticleClick: the map is lateinit, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    override fun onReferenceArticleClick(article: TrendingArticle) {
        showFragment(TrendingArticleFragment.getInstance(article,shadeListAsPerUniverse,supportFragmentManager.backStackEntryCount),addToBackStack = true)
    }

    /**
     * Performs the CTA of the clicked article feature
     */
    override fun onFeatureClick(feature: ArticleFeature) {
        // Camera CTAs follow the same permission split as onTutorialClick. The tutorial CTA builds
        // a VideoTutorial from the feature, with a missing video URI becoming an empty string. Any
        // other direction is ignored.
        when(feature.ctaDirection){
            CTA.SHADE_MATCH -> if (checkCameraPermission().not())
                openShadeMatchActivityResultLauncher.launch(defaultShade)
                else
                showFragment(ShadeMatchFragment.getInstance(),addToBackStack = true)
            CTA.SHADE_STYLIST -> if (checkCameraPermission().not())
                openShadeStylistActivityResultLauncher.launch(defaultShade)
                else
                showFragment(ShadeStylistFragment.getInstance(),addToBackStack = true)
            CTA.SHADE_WHEEL -> if (checkCameraPermission().not())
                openShadeWheelActivityResultLauncher.launch(defaultShade)
                else {
                    val pickerViewMode = when {
                        defaultColorUniverse == null -> PickerViewMode.COLOR_UNIVERSE_LIST
                        else -> PickerViewMode.COLOR_WHEEL
                    }
                    defaultShade?.let {
                        showFragment(
                            ShadePickerFragment.getInstance(
                                currentShade = it,
                                selectedViewMode = pickerViewMode
                            ),
                            addToBackStack = true
                        )
                    }
                }
            CTA.WATCH_TUTORIAL -> showFragment(VideoTutorialPlayerFragment.getInstance(
                VideoTutorial(
                    title = feature.titleResId,
                    videoUri = feature.videoUri?: "",
                    previewPortrait = feature.imageResUri
            )), addToBackStack = true)
            else -> {}
        }
    }

    override fun onContentCTAClick(content: ArticleContent) {
        // Each wheel CTA maps to one colour universe; any other CTA gives null and nothing opens.
        // The picker is seeded with a new Shade in that universe's default colour.
        val universe = when (content.cta) {
            CTA.DISCOVERY_1_SHADE_WHEEL -> ColorUniverse.CU_DISCOVERY_1
            CTA.RED_SHADE_WHEEL -> ColorUniverse.CU_RED
            CTA.NUDE_SHADE_WHEEL -> ColorUniverse.CU_NUDE
            CTA.ORANGE_SHADE_WHEEL -> ColorUniverse.CU_ORANGE
            CTA.PINK_SHADE_WHEEL -> ColorUniverse.CU_FUSCHIA
            else -> null
        }
        universe?.also { colorUniverse ->
            if (checkCameraPermission().not())
                openCUShadeWheelActivityResultLauncher.launch(colorUniverse)
            else
            showFragment(
                ShadePickerFragment.getInstance(
                    selectedViewMode = PickerViewMode.COLOR_WHEEL,
                    currentShade = Shade(colors = colorUniverse.defaultColor, colorUniverse = colorUniverse.universeString)
                ),
                addToBackStack = true
            )
        }
    }

    override fun onContentCTAClick1(content: ArticleContent) {
        // Same flow as onContentCTAClick, for the second set of wheel CTAs.
        val universe = when (content.cta) {
            CTA.DISCOVERY_2_SHADE_WHEEL -> ColorUniverse.CU_DISCOVERY_2
            CTA.WARM_RED_SHADE_WHEEL -> ColorUniverse.CU_WARM_RED
            CTA.WARM_NUDE_SHADE_WHEEL -> ColorUniverse.CU_WARM_NUDE
            else -> null
        }
        universe?.also {colorUniverse ->
            if (checkCameraPermission().not())
                openCUShadeWheelActivityResultLauncher.launch(colorUniverse)
            else
            showFragment(
                ShadePickerFragment.getInstance(
                    selectedViewMode = PickerViewMode.COLOR_WHEEL,
                    currentShade = Shade(colors = colorUniverse.defaultColor, colorUniverse = colorUniverse.universeString)
                ),
                addToBackStack = true
            )
        }
    }

    override fun onContentCTAClick2(content: ArticleContent) {
        // Same flow, for the single cool-nude wheel CTA.
        val universe = if (content.cta == CTA.COOL_NUDE_SHADE_WHEEL) ColorUniverse.CU_COOL_NUDE else null
        universe?.also {colorUniverse ->
            if (checkCameraPermission().not())
                openCUShadeWheelActivityResultLauncher.launch(colorUniverse)
            else
            showFragment(
                ShadePickerFragment.getInstance(
                    selectedViewMode = PickerViewMode.COLOR_WHEEL,
                    currentShade = Shade(colors = colorUniverse.defaultColor, colorUniverse = colorUniverse.universeString)
                ), addToBackStack = true
            )
        }
    }

    /**
     * Builds the Shade the same way as onTrendingOrYsShadeClick, without logging an event.
     */
    override fun onArticleShadeClick(shade: TopPersoShade) {
        val asset = TrendingAssetAsFavorites.getAssetById(
            shade.id?.toLong()
        )
        val asfavorites = Shade(asset = shade)
        asfavorites.id = asset?.shadeId
        openShadeInformationScreen(asfavorites, trendingShadeId = shade.id)
    }

    override fun onTrendingArticleCloseClick() {
       popAllFromBackStack()
    }

    /**
     * The dialog shows only on the first launch, and it is marked shown before the user chooses.
     * Auto connection is paused until either button closes it. Display settings fall back to
     * general settings if the first intent can't be started. Only the enable button marks the
     * dialog closed for the cartridge check.
     */
    private fun displayDialogNaturalShownMode() {
        when {
            hasNaturalModeShown().not() -> {
                activitySupportsAutomaticConnection = false
                setHasNaturalModeShown(true)
                openDialog(
                    GenericVerticalOptionDialog.getNaturalModeDialog(openSettings = {
                        closeDialog()
                        activitySupportsAutomaticConnection = true
                        try {
                            startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
                        } catch (exception: Exception) {
                            startActivity(Intent(Settings.ACTION_SETTINGS))
                        }
                    } , closeDialog = {
                        closeDialog()
                        activitySupportsAutomaticConnection = true
                        checkAndStartBeamConnectivity()
                        viewModel.isNaturalModeDialogClosed.postValue(true)
                        checkForCartridgeState()
                    })
                )
            }
            else -> {
                // Already shown earlier, so the dialog counts as closed at once.
                viewModel.isNaturalModeDialogClosed.postValue(true)
                checkForCartridgeState()
            }
        }
    }

    /**
     * Only one start screen opens, in this priority: account tab, closet, dispense settings, app
     * tour, then trending. Example: an intent with both the closet and dispense-settings extras
     * opens the closet only.
     */
    private fun displayAccountTab() {
        val openAccountTab = intent?.extras?.getBoolean(SHOW_ACCOUNT_TAB, false) ?: false
        when {
            (openAccountTab) -> {
                when (getAppMode()) {
                    AppMode.ONLINE -> showFragment(accountFragment)
                    else -> showFragment(guestAccountFragment)
                }

                findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.onAccountClick()
            }
            openShadeInCloset -> {
                findViewById<CustomBottomNavigationBar>(R.id.bottom_navigation_view)?.callOnFavouriteClick(selectedShadeInCloset)
            }

            // No root fragment is shown under this entry, which is why handleBackPressed finishes
            // the activity when it is the only entry.
            openDisenseSetting -> showFragment(DispenseSettingFragment.getInstance(), addToBackStack = true)

            isStartAppTour -> {
                showFragment(trendingFragment)
                // Trending is shown first, and the tour starts half a second later.
                Do.after(500L) {
                    startAppTour()
                }
            }
            else -> showFragment(trendingFragment)

        }

    }

    /**
     * Reads the launch extras into fields for displayAccountTab and checkForCartridgeState. It
     * also resolves the default universe, possibly null, and builds defaultShade in a fixed colour
     * within that universe.
     */
    private fun setData() {
        //shade to open in closet
        selectedShadeInCloset = intent.getParcelableExtra<Parcelable>(SELECTED_SHADE_IN_CLOSET) as? Shade
        openShadeInCloset = intent.getBooleanExtra(OPEN_SHADE_CLOSET, false)
        openDisenseSetting = intent.getBooleanExtra(START_DISPENSE_SETTING, false)
        isFromDevicePairing = intent.getBooleanExtra(EXTRA_IS_FROM_DEVICE_PAIRING, false)
        isStartAppTour = intent.getBooleanExtra(EXTRA_START_APP_TOUR, false)
        defaultColorUniverse = getConnectedOrLastSelectedColorUniverse()
        defaultShade = Shade(colors = "#ff0000", colorUniverse = defaultColorUniverse?.universeString)
    }

    /**
     * Each callback checks camera permission again and opens its screen only when it is now
     * granted. The shade-wheel callback ignores the returned shade and uses defaultShade, which
     * must be non-null. The universe callback seeds a new Shade from the returned universe.
     */
    private fun setActivityResultLauncherCallbacks() {
        openPrintTestActivityResultLauncher = registerForActivityResult(ActivityResultShadeContract()) {shade ->
            if(shade != null && checkCameraPermission())
                // Mirrors onPrintTestClicked: a dispensable shade gets the print-test wheel, and
                // otherwise the universe list or the wheel is chosen.
                when (CommandExecutor.getInstance(this).canDispense(shade)) {
                    false -> {
                        val pickerViewMode = when {
                            defaultColorUniverse == null -> PickerViewMode.COLOR_UNIVERSE_LIST
                            else -> PickerViewMode.COLOR_WHEEL
                        }
                        showFragment(
                            ShadePickerFragment.getInstance(selectedViewMode = pickerViewMode, currentShade = shade,
                                isShadeNameVisible = true, tryOnFlowType = TryOnFlowType.NOT_TRY_ON),
                            addToBackStack = true
                        )
                    }
                    else -> {
                        val pickerViewMode = PickerViewMode.COLOR_WHEEL
                        showFragment(
                            ShadePickerFragment.getInstance(isFromDispenseSetting = true, selectedViewMode = pickerViewMode, currentShade = shade, shadeName = getString(
                                R.string.Print_Test_text
                            ), isShadeNameVisible = true, tryOnFlowType = TryOnFlowType.NOT_TRY_ON),
                            addToBackStack = true)

                    }
                }
        }
        openShadeMatchActivityResultLauncher = registerForActivityResult(ActivityResultShadeContract()) {
            if(checkCameraPermission())
                showFragment(ShadeMatchFragment.getInstance(), addToBackStack = true)
        }
        openShadeStylistActivityResultLauncher = registerForActivityResult(ActivityResultShadeContract()) {
            if(checkCameraPermission())
                showFragment(ShadeStylistFragment.getInstance(), addToBackStack = true)

        }
        openShadeWheelActivityResultLauncher = registerForActivityResult(ActivityResultShadeContract()) {
            if(checkCameraPermission()) {
                val pickerViewMode = when {
                    defaultColorUniverse == null -> PickerViewMode.COLOR_UNIVERSE_LIST
                    else -> PickerViewMode.COLOR_WHEEL
                }
                showFragment(ShadePickerFragment.getInstance(selectedViewMode = pickerViewMode, currentShade = defaultShade!!),addToBackStack = true)
            }
        }
        openShadePickerActivityResultLauncher = registerForActivityResult(ActivityResultShadeContract()) {
            if(checkCameraPermission())
                startActivity(ShadePickerAndDispenseActivity.getIntent(this))
        }
        openCUShadeWheelActivityResultLauncher = registerForActivityResult(ActivityResultCUContract()) { colorUniverse ->
            if (colorUniverse != null && checkCameraPermission())
                showFragment(
                        ShadePickerFragment.getInstance(
                                selectedViewMode = PickerViewMode.COLOR_WHEEL,
                                currentShade = Shade(colors = colorUniverse.defaultColor, colorUniverse = colorUniverse.universeString)
                        ),
                        addToBackStack = true
                )
        }
    }

    /**
     * These callbacks are required by the implemented interfaces and need no action in this
     * activity.
     */
    override fun onAdjustClick() {}

    override fun onSearchBackNavClick() {}

    override fun onTrailClick() {}

    override fun scrollDown() {}

    override fun scrollUp() {}

}
