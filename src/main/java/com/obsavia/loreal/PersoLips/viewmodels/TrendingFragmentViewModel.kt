/*
 * Supplies a trending screen with shade lists and video tutorials, with Realm queries as the only
 * path into its LiveData. fetchLocalTrendingAssets and fetchLocalTrendingVideos attach change
 * listeners to async Realm queries. The fetchRemote methods download on the IO dispatcher and pass
 * results to the models' insert functions; they never post to the LiveData themselves. When a
 * query yields nothing usable, the listeners fall back to bundled data: a JSON asset for shades
 * and getVideoTutorialList for videos. The asset listener also rebuilds the per-universe shade
 * maps, so the shade getters return empty lists until a non-empty asset result has arrived.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.data.network.ApiClient
import com.obsavia.loreal.PersoLips.data.RemoteRepo
import com.obsavia.loreal.PersoLips.data.RemoteRepoImpl
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.ColorID
import com.obsavia.loreal.PersoLips.interfaces.Favorite
import com.obsavia.loreal.PersoLips.interfaces.MatchLook
import com.obsavia.loreal.PersoLips.interfaces.ShadePicker
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.models.Tutorial
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAsset
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.DistinctLiveData
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Success
import com.obsavia.loreal.PersoLips.utils.UtilReader
import com.obsavia.loreal.PersoLips.utils.getAppMode
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrendingFragmentViewModel(app: Application): BaseCurrentDeviceViewModel(app) {

    val yslPersoShadesLiveData = DistinctLiveData<MutableList<TopPersoShade>>()
    val remoteVideoTutorialsLiveData = DistinctLiveData<List<VideoTutorial>>()

    private val surveyRemoteRepo: RemoteRepo = RemoteRepoImpl(ApiClient.getSurveyApi())
    
    /**
     * Opened when the view model is built and used by both queries and both listeners; it stays
     * open until onCleared closes it.
     */
    private var realm: Realm = Realm.getDefaultInstance()

    /**
     * Holds the current async query so the listener can be detached from it before
     * fetchLocalTrendingAssets replaces it.
     */
    private var trendingAssetsResults: RealmResults<TrendingAsset>? = null
    private var bundledAssetsLoadedForMissingUniverse = false
    /**
     * Runs each time the asset query result changes, including its first load. It decides between
     * the bundled fallback, an empty list and the shades for the current color universe.
     */
    private val trendingAssetsChangeListener = RealmChangeListener<RealmResults<TrendingAsset>> {
        if (it == null || it.isEmpty()) {
            // With an empty store and no online mode, bundled assets are loaded instead. Online,
            // an empty list is posted so observers still get a value.
            if (getAppMode() != AppMode.ONLINE) {
                // get assets locally
                callToReadLocalGuestAssets()
            } else {
                yslPersoShadesLiveData.postValue(ArrayList())
            }
        } else {
            // Detached copies are needed because the maps keep the shades past this callback and
            // the live results belong to this Realm instance.
            val result = realm.copyFromRealm(it)
            // The maps must be rebuilt before the getYslModelShades calls below, which read them.
            updateShadesByUniverse(result)

            // Stored assets can still hold no shades for the current universe. Here the bundled
            // JSON is loaded once as well, and its inserted rows trigger this listener again.
            if (getYslModelShades().isNotEmpty()) {
                bundledAssetsLoadedForMissingUniverse = false
                yslPersoShadesLiveData.postValue(getYslModelShades())
            } else if (!bundledAssetsLoadedForMissingUniverse) {
                bundledAssetsLoadedForMissingUniverse = true
                callToReadLocalGuestAssets()
            } else {
                yslPersoShadesLiveData.postValue(getYslModelShades())
            }
        }
    }

    /**
     * Kept so a second call can see whether a fetch is still running and return early.
     */
    private var remoteTrendingAssetsFetchJob: Job? = null
    private var remoteTrendingVideoTutorialsFetchJob: Job? = null

    private var trendingVideosResults: RealmResults<VideoTutorial>? = null
    /**
     * An empty video table is filled from getVideoTutorialList. That list is also posted at once,
     * so observers do not wait for the insert to trigger this listener again.
     */
    private val trendingVideoChangeListener = RealmChangeListener<RealmResults<VideoTutorial>> {

        if (it == null || it.isEmpty()) {
            val localVideoTutorials = VideoTutorial.getVideoTutorialList(app.applicationContext)
            VideoTutorial.insert(localVideoTutorials)
            remoteVideoTutorialsLiveData.postValue(localVideoTutorials)
        } else {
            // The query result is copied so the posted list is not tied to this Realm instance.
            val result = realm.copyFromRealm(it)
            remoteVideoTutorialsLiveData.postValue(result)
        }

    }

    /**
     * Runs on the IO dispatcher and only inserts the parsed assets. Any posting to the LiveData
     * happens later, in the asset change listener.
     */
    private fun callToReadLocalGuestAssets() {
        viewModelScope.launch(Dispatchers.IO) {
            val inputStream = app.applicationContext.assets.open("offlineAssets.json");
            val json = UtilReader.read(inputStream);

            // The asset file must be a JSON object whose "value" member is an array; other shapes
            // throw inside the coroutine.
            val jsonObject = JsonParser().parse(json).asJsonObject.get("value").asJsonArray
            // A TypeToken is needed because List<TrendingAsset> loses its element type at runtime,
            // and Gson would not know to build TrendingAsset objects without it.
            val trendingAssetsList = Gson().fromJson<List<TrendingAsset>>(jsonObject.toString(), object : TypeToken<List<TrendingAsset>>() {}.type)

            TrendingAsset.insert(trendingAssetsList)
        }
    }

    /**
     * Both maps are cleared first, so each call fully replaces the previous grouping. Assets with
     * no color universe, or with an assetTypeId other than the two handled strings, are skipped.
     */
    private fun updateShadesByUniverse(trendingAssets: List<TrendingAsset>) {
        yslPersoShadesByUniverse.clear()
        topPersoShadesByUniverse.clear()
        trendingAssets.forEach {
            val colorUniverse = it.colorUniverse ?: return@forEach
            when (it.assetTypeId) {
                "shadesbyysl" -> {
                    // A universe's list is created the first time an asset of that universe
                    // appears. For example, two "shadesbyysl" assets in one universe end up in the
                    // same list, in input order.
                    if (yslPersoShadesByUniverse[colorUniverse] == null) yslPersoShadesByUniverse[colorUniverse] = ArrayList()
                    yslPersoShadesByUniverse[colorUniverse]!!.add(TopPersoShade(it))
                }
                "toppersoshades" -> {
                    if (topPersoShadesByUniverse[colorUniverse] == null) topPersoShadesByUniverse[colorUniverse] = ArrayList()
                    topPersoShadesByUniverse[colorUniverse]!!.add(TopPersoShade(it))
                }
                else -> {
                	// do nothing
                }
            }
        }
    }

    /**
     * Keyed by the ColorUniverse enum, so iteration follows the enum's declaration order. It is
     * filled only by updateShadesByUniverse.
     */
    val yslPersoShadesByUniverse: MutableMap<ColorUniverse, MutableList<TopPersoShade>> = EnumMap(ColorUniverse::class.java)
    /**
     * Cleared and refilled alongside yslPersoShadesByUniverse from the "toppersoshades" assets.
     */
    private val topPersoShadesByUniverse: MutableMap<ColorUniverse, MutableList<TopPersoShade>> = EnumMap(ColorUniverse::class.java)

    /**
     * Removing the listener from the old results before replacing them keeps repeated calls from
     * leaving several listeners attached.
     */
    fun fetchLocalTrendingAssets() {
        trendingAssetsResults?.removeChangeListener(trendingAssetsChangeListener)
        trendingAssetsResults = realm.where(TrendingAsset::class.java).findAllAsync()
        trendingAssetsResults?.addChangeListener(trendingAssetsChangeListener)
    }

    /**
     * Same replace-and-reattach pattern as fetchLocalTrendingAssets, applied to the video query.
     */
    fun fetchLocalTrendingVideos() {
        trendingVideosResults?.removeChangeListener(trendingVideoChangeListener)
        trendingVideosResults = realm.where(VideoTutorial::class.java).findAllAsync()
        trendingVideosResults?.addChangeListener(trendingVideoChangeListener)
    }

    fun fetchRemoteTrendingAssets(showLoader: Boolean) {
        // A call made while an earlier fetch is active is ignored. Once that job has finished or
        // been cancelled, a new fetch can start.
        if (remoteTrendingAssetsFetchJob?.isActive == true) return
        remoteTrendingAssetsFetchJob = viewModelScope.launch(Dispatchers.IO) {

            // The loader flag starts as the caller's showLoader. It is reset to false on both the
            // success and the failure path.
            apiHitStarted.postValue(showLoader)
            val response = surveyRemoteRepo.getTrendingAssets()

            if (response is Success) {
                response.data.forEach {
                   // Each asset is adjusted before the insert below, so stored rows already carry
                   // the remapped family id.
                   verrueTemporaire(it)
                }
                // The list is only handed to the insert function. The asset change listener, once
                // registered by fetchLocalTrendingAssets, is what updates the UI data.
                TrendingAsset.insert(response.data)
                apiHitStarted.postValue(false)
                return@launch
            }

            apiHitStarted.postValue(false)
            apiCallFailed(response as Failure)
        }
    }

    fun fetchRemoteTrendingVideoTutorials(showLoader: Boolean) {
        // Uses the same re-entry guard as the asset fetch, with its own job, so asset and video
        // fetches can run at the same time.
        if (remoteTrendingVideoTutorialsFetchJob?.isActive == true) return
        remoteTrendingVideoTutorialsFetchJob = viewModelScope.launch(Dispatchers.IO) {

            apiHitStarted.postValue(showLoader)
            val response = surveyRemoteRepo.getTrendingVideoTutorials()

            if (response is Success) {
                val videoTutorials = mutableListOf<VideoTutorial>()
                response.data.forEach {
                    videoTutorials.add(VideoTutorial(it))
                }

                // A successful but empty response is treated like missing data, and the bundled
                // tutorials are inserted instead.
                if (videoTutorials.isEmpty()) {
                    VideoTutorial.insert(VideoTutorial.getVideoTutorialList(app.applicationContext))
                } else {
                    VideoTutorial.insert(videoTutorials)
                }

                apiHitStarted.postValue(false)
                return@launch
            }

            apiHitStarted.postValue(false)
            // On failure the bundled tutorials are inserted before the failure is reported, so the
            // video query still gets content.
            VideoTutorial.insert(VideoTutorial.getVideoTutorialList(app.applicationContext))
            apiCallFailed(response as Failure)
        }
    }

    /**
     * The default universe is read from the context on each call. Only the first tutorial depends
     * on it; the other three are the same for every universe.
     */
    internal fun getTutorialList(colorUniverse: ColorUniverse = app.applicationContext.getColorUniverse()): MutableList<Tutorial> {
        return mutableListOf(
                getPaletteTutorial(colorUniverse),
                Tutorial(
                        app.getString(R.string.Shade_Match_text),
                        app.getString(R.string.Home_Slider_Item_3_title),
                        "android.resource://com.loreal.ysl.perso.lips/drawable/slide_2",
                        ColorID),
                Tutorial(
                        app.getString(R.string.Shade_Stylist_text),
                        app.getString(R.string.Home_Slider_Item_2_title),
                        "android.resource://com.loreal.ysl.perso.lips/drawable/slide_3_shade_stylist",
                        MatchLook),
                Tutorial(
                        app.getString(R.string.Home_Slider_Item_4_heading),
                        app.getString(R.string.Home_Slider_Item_4_title),
                        "android.resource://com.loreal.ysl.perso.lips/drawable/slide_4",
                        Favorite)
        )
    }

    /**
     * This when has a branch for every ColorUniverse constant. Adding a constant breaks
     * compilation until a branch with its slide and name string is added here.
     */
    fun getPaletteTutorial(colorUniverse: ColorUniverse): Tutorial {
        return when (colorUniverse) {
            ColorUniverse.CU_FUSCHIA -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Pink_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_pink",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_ORANGE -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Orange_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_orange",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_NUDE -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Nude_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_nude",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_RED -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Red_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_red",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_DISCOVERY_1 -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Discovery1_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_discovery_1",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_DISCOVERY_2 -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Discovery2_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_discovery_2",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_WARM_NUDE -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Warmnude_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_warm_nude",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_COOL_NUDE -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Coolnude_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_cool_nude",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
            ColorUniverse.CU_WARM_RED -> Tutorial(
                    app.getString(R.string.Home_Slider_Item_1_heading),
                    app.getString(R.string.Home_Slider_Item_1_title,
                            app.getString(R.string.ColorUniverse_Warmred_text)),
                    "android.resource://com.loreal.ysl.perso.lips/drawable/slide_1_warm_red",
                    ShadePicker(colorUniverse.defaultColor, PickerViewMode.COLOR_WHEEL))
        }
    }

    /**
     * Returns up to nine random shades from the shade universes other than the given one. Every
     * branch of the when keeps a model whose colorUniverse differs from the argument.
     */
    fun getSeeMoreModelShades(colorUniverse: ColorUniverse = app.applicationContext.getColorUniverse()): MutableList<TopPersoShade> {
        val resultList = getAllModelShades().filter { model ->
            when (colorUniverse) {
                ColorUniverse.CU_FUSCHIA -> model.colorUniverse != ColorUniverse.CU_FUSCHIA
                ColorUniverse.CU_ORANGE -> model.colorUniverse != ColorUniverse.CU_ORANGE
                ColorUniverse.CU_NUDE -> model.colorUniverse != ColorUniverse.CU_NUDE
                ColorUniverse.CU_RED -> model.colorUniverse != ColorUniverse.CU_RED
                ColorUniverse.CU_DISCOVERY_1 -> model.colorUniverse != ColorUniverse.CU_DISCOVERY_1
                ColorUniverse.CU_DISCOVERY_2 -> model.colorUniverse != ColorUniverse.CU_DISCOVERY_2
                ColorUniverse.CU_WARM_NUDE -> model.colorUniverse != ColorUniverse.CU_WARM_NUDE
                ColorUniverse.CU_COOL_NUDE -> model.colorUniverse != ColorUniverse.CU_COOL_NUDE
                ColorUniverse.CU_WARM_RED -> model.colorUniverse != ColorUniverse.CU_WARM_RED
            }
        }.toMutableList()
        // Shuffled before trimming, so each call can return a different subset and order.
        resultList.shuffle()
        // For example, 14 matching shades are cut to 9, while 5 are all returned in shuffled
        // order.
        return if (resultList.size >= 9) resultList.take(9).toMutableList() else resultList
    }

    /**
     * Concatenates every universe's list in a fixed order into a new list. Universes with no entry
     * add nothing, so the result is empty until updateShadesByUniverse has run.
     */
    private fun getAllModelShades(): MutableList<TopPersoShade> {
        val allModelShades = mutableListOf<TopPersoShade>()
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_RED] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_ORANGE] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_NUDE] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_FUSCHIA] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_DISCOVERY_1] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_DISCOVERY_2] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_WARM_NUDE] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_COOL_NUDE] ?: ArrayList())
        allModelShades.addAll(yslPersoShadesByUniverse[ColorUniverse.CU_WARM_RED] ?: ArrayList())
        return allModelShades
    }

    /**
     * Copies one universe's list into a new ArrayList, so callers can change the result without
     * touching the map. A universe with no entry gives an empty list, which the asset listener
     * takes as the cue for the bundled fallback.
     */
    fun getYslModelShades(colorUniverse: ColorUniverse = app.applicationContext.getColorUniverse()): MutableList<TopPersoShade> {
        val localList = ArrayList<TopPersoShade>()
        localList.addAll(when(colorUniverse) {
            ColorUniverse.CU_FUSCHIA -> yslPersoShadesByUniverse[ColorUniverse.CU_FUSCHIA] ?: ArrayList()
            ColorUniverse.CU_ORANGE -> yslPersoShadesByUniverse[ColorUniverse.CU_ORANGE] ?: ArrayList()
            ColorUniverse.CU_NUDE -> yslPersoShadesByUniverse[ColorUniverse.CU_NUDE] ?: ArrayList()
            ColorUniverse.CU_RED -> yslPersoShadesByUniverse[ColorUniverse.CU_RED] ?: ArrayList()
            ColorUniverse.CU_DISCOVERY_1 -> yslPersoShadesByUniverse[ColorUniverse.CU_DISCOVERY_1] ?: ArrayList()
            ColorUniverse.CU_DISCOVERY_2 -> yslPersoShadesByUniverse[ColorUniverse.CU_DISCOVERY_2] ?: ArrayList()
            ColorUniverse.CU_WARM_NUDE -> yslPersoShadesByUniverse[ColorUniverse.CU_WARM_NUDE] ?: ArrayList()
            ColorUniverse.CU_COOL_NUDE -> yslPersoShadesByUniverse[ColorUniverse.CU_COOL_NUDE] ?: ArrayList()
            ColorUniverse.CU_WARM_RED -> yslPersoShadesByUniverse[ColorUniverse.CU_WARM_RED] ?: ArrayList()
        })
        return localList
    }

    override fun onCleared() {
        // The check avoids closing the instance twice; the listeners are detached first, so no
        // query or listener here can be used after this.
        if (!realm.isClosed) {
            trendingAssetsResults?.removeChangeListener(trendingAssetsChangeListener)
            trendingVideosResults?.removeChangeListener(trendingVideoChangeListener)
            realm.close()
        }
        super.onCleared()
    }

    // Remaps the legacy "pink" color family id to "fuschia"
    private fun verrueTemporaire(trendingAsset: TrendingAsset) {
        // Only the exact string "pink" is changed; every other id, including null, is left as it
        // is.
        if (trendingAsset.colorFamilyId == "pink") {
            trendingAsset.colorFamilyId = "fuschia"
        }
    }
}
