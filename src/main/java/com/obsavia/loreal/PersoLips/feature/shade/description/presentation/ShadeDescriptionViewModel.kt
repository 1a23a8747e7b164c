/*
 * Holds the shade description state. fetchShadeInfo starts an async Realm query for one shade id,
 * and a shared change listener turns each result into a Data state holding a detached shade, or
 * null when nothing matches. The event methods only forward to their injected use cases. The view
 * model owns one Realm instance, opened at construction and closed in onCleared, so queries must
 * run while it is alive.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation

import android.app.Application

import com.obsavia.loreal.PersoLips.common.base.BaseStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.description.IShadeDescriptionContract
import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.model.ShadeDescriptionViewState
import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendECommerceShopEventUseCase
import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendShadeAddedToFavoritesEventUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

import javax.inject.Inject

class ShadeDescriptionViewModel
    constructor(
    app: Application
) : BaseStateViewModel<ShadeDescriptionViewState>(app, ShadeDescriptionViewState.Init),
    IShadeDescriptionContract.ViewModel
{
    @Inject
    lateinit  var sendECommerceShopEventUseCase : SendECommerceShopEventUseCase

    @Inject
    lateinit  var sendShadeAddedToFavoritesEventUseCase : SendShadeAddedToFavoritesEventUseCase

    internal var realm: Realm = Realm.getDefaultInstance()

    private var shadeInfoResults: RealmResults<Shade>? = null

    // Kept as one instance so fetchShadeInfo can detach it from an earlier query before attaching
    // it to the next.
    private val  shadeInfoChangeListener =
        RealmChangeListener<RealmResults<Shade>> { results ->
            updateState {
                // copyFromRealm gives an unmanaged copy, so the state stays readable after the
                // Realm closes. An empty result, such as an unknown id, yields Data(null).
                val shade = if (results.isNullOrEmpty()) null else results[0]?.let { realm.copyFromRealm(it) }
                ShadeDescriptionViewState.Data(shade)
            }
        }

    override fun sendECommerceShopEventUseCase() {
        sendECommerceShopEventUseCase.execute()
    }

    override fun sendShadeAddedToFavoritesEvent(shade: Shade) {
        sendShadeAddedToFavoritesEventUseCase.execute(shade)
    }

    override fun fetchShadeInfo(shadeId: Long?) {
        // remove listeners from old requests
        shadeInfoResults?.removeChangeListener(shadeInfoChangeListener)
        // findAllAsync returns at once, and the listener fires when the results load and on each
        // later change.
        shadeInfoResults = realm.where(Shade::class.java).equalTo("id", shadeId).findAllAsync().apply {
            addChangeListener(shadeInfoChangeListener)
        }
    }

    override fun onCleared() {
        // close realm with viewmodel life cycle
        if (!realm.isClosed) {
            shadeInfoResults?.removeChangeListener(shadeInfoChangeListener)
            realm.close()
        }
        super.onCleared()
    }

}
