/*
 * Hosts the shade collection save flow in one fragment container and is the callback target for
 * every step. It opens on the save screen, and a successful save shows the success screen. The
 * success screen's new-collection action pushes the edit screen, and editing can push the
 * add-shade screen. Adding shades or going back from the add screen pops the back stack. Close
 * actions, back from the edit screen and deleting every shade finish the activity.
 */
package com.obsavia.loreal.PersoLips.activities

import android.os.Bundle

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.ShadeCollectionAddFragment
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.ShadeCollectionEditFragment
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.ShadeCollectionSaveFragment
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.ShadeCollectionSaveSuccessFragment
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

class ShadeCollectionManagementActivity : BaseActivity(),
    ShadeCollectionSaveFragment.Callback,
    ShadeCollectionSaveSuccessFragment.Callback,
    ShadeCollectionEditFragment.Callback,
    ShadeCollectionAddFragment.Callback {

    /**
     * The container is in activity_shade_collection_save, which onCreate sets as the content view.
     */
    override var fragmentContainerId: Int? = R.id.shade_collection_save_fragment_container
    override var activitySupportsAutomaticConnection: Boolean = true
    override var stopScanningOnHandshakeCall: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shade_collection_save)
        // setContentView must come first so the container exists when the save fragment is shown.
        showFragment(ShadeCollectionSaveFragment())
    }

    override fun onShadeCollectionSaveSuccess(shadeCollection: ShadeCollection) {
        showFragment(ShadeCollectionSaveSuccessFragment.getInstance(shadeCollection.id))
    }

    override fun onCloseClick() {
        finish()
    }

    override fun onSuccessNewShadeCollectionClick(collectionId: Long) {
        // Pushed on the back stack. The add screen is pushed on top of it, so its pops return to
        // this edit screen.
        showFragment(ShadeCollectionEditFragment.getInstance(collectionId), addToBackStack = true)
    }

    override fun onSuccessCloseClick() {
        finish()
    }

    override fun onShadeCollectionEditBackNavClick() {
        finish()
    }

    override fun onShadeCollectionEditAddShadeClick(shadeCollection: ShadeCollection) {
        showFragment(ShadeCollectionAddFragment.getInstance(shadeCollection), addToBackStack = true)
    }

    override fun onShadeCollectionEditAllShadesDeleted() {
        finish()
    }

    override fun onShadeCollectionEditTryItOn(shade: Shade, collectionId: Long) {
        // Opens the try-on screen for the shade with its collection id, and this activity stays
        // open beneath it.
        startActivity(SocialActivity.getIntent(this, shade, isFromShadeCloset = true, collectionId = collectionId))
    }

    override fun onShadeCollectionEditAddShadesBackNavClick() {
        popBackStack()
    }

    override fun onShadesAddedSuccess() {
        popBackStack()
    }
}
