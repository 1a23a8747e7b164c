/*
 * Wraps the PersoLipsApi calls so that each one runs on the IO dispatcher and returns a Success or
 * Failure Result instead of throwing. Every public suspend method follows the same steps. It calls
 * the API and accepts the response only when it is HTTP-successful with a non-null body. Any other
 * response becomes a Failure carrying the HTTP status, and a thrown exception becomes a Failure
 * with errorCode -1. sendSurveyAnswers and sendDataCollection build their request bodies with
 * Gson's JsonObject tree and post both through api.sendSurveyAnswers, while the two trending
 * fetches unpack the response's "value" array into typed lists.
 */
package com.obsavia.loreal.PersoLips.data

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.internal.bind.util.ISO8601Utils
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.VideoTutorialRemote
import com.obsavia.loreal.PersoLips.models.realmModel.AppEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CBPEvent
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAsset
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.models.DiagnosticDevice
import com.obsavia.loreal.PersoLips.models.MachineParameterParameters
import com.obsavia.loreal.PersoLips.models.ProductTracking
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Result
import com.obsavia.loreal.PersoLips.utils.Success
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteRepoImpl(private val api: PersoLipsApi) : RemoteRepo {

    /**
     * Evaluated once, when the repository is built, from the region selected at that moment and
     * then passed through decrypt, so a later region change is not reflected here.
     */
    override val surveyApiKey: String = (when(getSelectedRegion()){
            Region.CHINA -> ""
            else -> ""
        }).decrypt()

    /**
     * Uses the selected region's is02Name, falling back to an empty string when getSelectedRegion
     * returns null.
     */
    override val surveyCountry: String = getSelectedRegion()?.is02Name() ?: ""

    override suspend fun getSurveys(
        apiKey: String,
        name: String,
        configurationType: String,
        apiVersion: String,
        countryCode: String
    ): Result<JsonObject> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getSurveys(
                    apiKey,
                    name,
                    configurationType,
                    apiVersion,
                    countryCode
                )
                // A 2xx response with an empty body still counts as a failure, so Success always
                // wraps a non-null JsonObject.
                return@withContext if (response.isSuccessful && response.body() != null) {
                    Success(response.body()!!)
                } else {
                    // errorCode carries the real HTTP status, for example 404 or 500, so callers
                    // can tell server rejections apart from the -1 used for exceptions.
                    Failure(errorInt = R.string.Error_unknown_text, errorCode = response.code())
                }
            } catch (e: Exception) {
                // UnknownHostException, raised when the host name cannot be resolved, gets the
                // no-internet message, while every other exception gets the generic message; -1
                // marks that no HTTP status exists.
                Failure(
                    errorInt =
                    if (e is UnknownHostException) R.string.Error_No_Internet_Message
                    else R.string.Error_SomethingWrong_text,
                    errorCode = -1
                )
            }
        }

    override suspend fun sendSurveyAnswers(
        apiKey: String,
        country: String,
        apiVersion: String,
        surveyId: String,
        answers: JsonArray
    ): Result<JsonObject> =
        withContext(Dispatchers.IO) {
            try {
                val diagnostic = JsonObject()
                // The answers array is keyed by the survey id, so surveyId "s1" produces
                // {"surveys":{"s1":[...answers]}} under diagnostic.
                val surveys = JsonObject().apply { this.add(surveyId, answers) }

                diagnostic.add("surveys", surveys)
                val interactions = JsonArray()
                // A single appAction interaction is attached to every submission, recording that
                // the questionnaire answers were sent.
                interactions.add(JsonObject().apply {
                    addProperty("type", "appAction")
                    addProperty("name", "questionnaireQuestionsSent")
                    addProperty("value", true)
                })
                val requestBody = JsonObject().apply {
                    // Stamps the current time as a UTC ISO 8601 string, so consultationDate is
                    // when this request is built, not when the survey was answered.
                    addProperty("consultationDate", ISO8601Utils.format(Date()))
                    addProperty("sendNotification", false)
                    // The user id comes from UserInformation at send time rather than from a
                    // parameter.
                    addProperty("UID", UserInformation.getUID())
                    add("diagnostic", diagnostic)
                    add("interactions", interactions)

                }
                //send
                val response = api.sendSurveyAnswers(apiKey, country, apiVersion, requestBody)
                // Same acceptance rule as getSurveys: status must be successful and the body
                // non-null.
                return@withContext if (response.isSuccessful && response.body() != null) {
                    Success(response.body()!!)
                } else {
                    Failure(errorInt = R.string.Error_unknown_text, errorCode = response.code())
                }
            } catch (e: Exception) {
                Failure(
                    errorInt =
                    if (e is UnknownHostException) R.string.Error_No_Internet_Message
                    else R.string.Error_SomethingWrong_text,
                    errorCode = -1
                )
            }
        }

    override suspend fun sendDataCollection(
        apiKey: String,
        country: String,
        apiVersion: String,
        dataCollection: CBPEvent
    ): Result<JsonObject> =
        withContext(Dispatchers.IO) {
            try {
                // The event is stored as a JSON string in CBPEvent and parsed back into AppEvent
                // here; malformed JSON throws and ends in the catch below as a Failure.
                val anyClass= Gson().fromJson<AppEvent>(dataCollection.appEvent, AppEvent::class.java)
                val appEvent= anyClass

                //diagnosticDevice objects

                val diag =JsonObject()
                // diagnosticDevice is rebuilt as a versions array holding one "app" entry and a
                // parameters array of four name/value entries, each made by getElement.
                val diagDevice:DiagnosticDevice = appEvent.diagnostic.diagnosticDevice

                val diagDeviceobjt =JsonObject()

                val versions = JsonArray()
                val parameters = JsonArray()

                // Passed positionally, so versions lands in valueInString; if it is null and no
                // boolean is given, the entry becomes {"name":"app","value":null}.
                versions.add(getElement("app",diagDevice.versions))

                parameters.add(getElement("ipAddress",diagDevice.parameters.ipAddress))

                parameters.add(getElement("phoneType",diagDevice.parameters.phoneType))
                parameters.add(getElement("phoneOperatingSystem",diagDevice.parameters.phoneOperatingSystem))

                parameters.add(getElement("phoneLanguage",diagDevice.parameters.phoneLanguage))

                diagDeviceobjt.add("versions",versions)
                diagDeviceobjt.add("parameters",parameters)

                diag.add("diagnosticDevice",diagDeviceobjt)

                //interactions objects

                val interactions = JsonArray()

                // When appEvent.interactions is null the interactions array stays empty but is
                // still sent.
                appEvent.interactions?.let { list ->

                    list.interactions.forEach { event->

                        var element = JsonObject()

                        // first non-null value wins: string, JSON object, JSON array, boolean, list
                        var valueKey: Any? = event.valueInString
                        if (valueKey == null) {
                            valueKey = event.valueInJsonObject
                            if (valueKey == null) {
                                valueKey = event.valueInJson
                                if (valueKey == null) {
                                    valueKey = event.valueInBoolean
                                    if (valueKey == null) {

                                        valueKey = event.valueInList
                                    }
                                }
                            }
                        }



                        element.addProperty("type",event.type)
                        element.addProperty("name",event.name)
                        // If every value field was null, no branch matches and the element carries
                        // only type and name, with no value key.
                        when (valueKey) {
                            is String -> {
                                element.addProperty("value", valueKey)
                            }
                            is JsonObject -> {
                                element.add("value", valueKey)
                            }
                            is JsonArray -> {
                                element.add("value", valueKey)
                            }
                            is Boolean -> {
                                element.addProperty("value", valueKey)
                            }
                            is List<*> -> {
                                // The list is cast to List<Int> and converted by the toJsonArray
                                // extension; a null result is added as a JSON null value.
                                element.add("value", (valueKey as List<Int>?)?.toJsonArray())
                            }
                        }

                        interactions.add(element)



                    }

                }

                //productTracking Objects


                val productTracking:ProductTracking = appEvent.productTracking

                val productTrackingObjt:JsonObject = JsonObject()


                // Both fields are always sent as empty strings, whatever the stored
                // productTracking holds.
                productTrackingObjt.addProperty("batchNumber", "")
                productTrackingObjt.addProperty("finalProductId", "")

                val rawMaterialArray = JsonArray()


                // A null rawMaterials list leaves rawMaterialArray empty, so the key is still sent
                // as [].
                appEvent.productTracking.rawMaterials?.forEach {

                    val temp =JsonObject()

                    temp.addProperty("label",it.label)
                    temp.addProperty("rawMaterialId",it.rawMaterialId)
                    temp.addProperty("type",it.type)
                    temp.addProperty("rawMaterialBatchNumber",it.rawMaterialBatchNumber)
                    temp.addProperty("expirationDate",it.expirationDate)
                    temp.addProperty("totalQuantity",it.totalQuantity)
                    temp.addProperty("remainingQuantity",it.remainingQuantity)
                    temp.addProperty("firstUseDate",it.firstUseDate)
                    // JSON keys differ from the model's field names here: rfidNo is sent as
                    // rfidTagId and latestUse as lastUseDate.
                    temp.addProperty("rfidTagId",it.rfidNo)
                    temp.addProperty("lastUseDate",it.latestUse)
                    rawMaterialArray.add(temp)
                }

                productTrackingObjt.add("rawMaterials",rawMaterialArray)

                //machineParameter

                val MachineParamObj = JsonObject()

                // machineParameter is assembled as machineId plus a versions array of device and
                // firmware entries and a parameters array of name/value entries.
                MachineParamObj.addProperty("machineId",productTracking.machineParameter.machineId)

                val machineVersionsArray = JsonArray()

                machineVersionsArray.add(getElement("device",productTracking.machineParameter.versions.device))
                machineVersionsArray.add(getElement("firmware",productTracking.machineParameter.versions.firmware))

                val machineParametersArray = JsonArray()

                val machineParams: MachineParameterParameters = productTracking.machineParameter.parameters
                // Boolean parameters are passed by name so they land in valueInBoolean; the
                // positional second argument of getElement is always the string value.
                machineParametersArray.add(getElement("travelModeActivated",valueInBoolean = machineParams.travelModeActivated))
                machineParametersArray.add(getElement("absoluteLidOpenCount",machineParams.absoluteLidOpenCount))
                machineParametersArray.add(getElement("batteryLevel",machineParams.batteryLevel))
                machineParametersArray.add(getElement("connectedToApp",valueInBoolean = machineParams.connectedToApp))
                machineParametersArray.add(getElement("powerSupplyPlugged",valueInBoolean = machineParams.powerSupplyPlugged))
                machineParametersArray.add(getElement("lowBatteryAlert",valueInBoolean = machineParams.lowBatteryAlert))
                machineParametersArray.add(getElement("lowCartridgeVolumeAlert",valueInBoolean = machineParams.lowCartridgeVolumeAlert))
                machineParametersArray.add(getElement("deviceType",machineParams.deviceType))


                // serialNumber, totalBatteryCycle and dispenseVolumeSet go into the string slot,
                // so their values are serialized as JSON strings.
                machineParametersArray.add(getElement("serialNumber",machineParams.serialNumber))
                machineParametersArray.add(getElement("totalBatteryCycle",machineParams.totalBatteryCycle))
                machineParametersArray.add(getElement("dispenseStatus",valueInBoolean = machineParams.dispenseStatus))
                machineParametersArray.add(getElement("dispenseVolumeSet",machineParams.dispenseVolumeSet))

                val rawFormularArray=JsonArray()
                val formulaObj = JsonObject()


                // The formula object pairs formulaVersion with one getRawMaterial entry per
                // formula raw material; a null list yields an empty array.
                formulaObj.addProperty("formulaVersion", appEvent.productTracking.formula.formulaVersion)
                appEvent.productTracking.formula.rawMaterials?.forEach {

                    rawFormularArray.add(getRawMaterial(it.rawMaterialId,it.name,it.targetedQuantity,it.actualQuantity))// add element
                }


                formulaObj.add("rawMaterials",rawFormularArray)

                // versions and parameters are attached only after both arrays are fully filled,
                // and machineParameter and formula are added last to productTracking.
                MachineParamObj.add("versions",machineVersionsArray)
                MachineParamObj.add("parameters",machineParametersArray)
                productTrackingObjt.add("machineParameter",MachineParamObj)

                productTrackingObjt.add("formula",formulaObj)

                val finalObject= JsonObject()

                finalObject.add("diagnostic",diag)
                finalObject.add("interactions",interactions)
                finalObject.add("productTracking",productTrackingObjt)
                // Unlike sendSurveyAnswers, the consultation date, notification flag and UID are
                // all taken from the stored event, with UID coming from connectedBeautyId.
                finalObject.addProperty("consultationDate",appEvent.consultationDate)
                finalObject.addProperty("sendNotification",appEvent.sendNotification)
                finalObject.addProperty("UID",appEvent.connectedBeautyId)

                // customerProfile is added only when the event has a userEvent, so the key is
                // absent rather than null otherwise.
                if(appEvent.userEvent!=null)
                    finalObject.add("customerProfile",appEvent.userEvent)

                // Writes the whole assembled request body to the info log before sending.
                Log.i("@alex1",finalObject.toString())

                //after this send Object to server

                val response = api.sendSurveyAnswers(apiKey, country, apiVersion, finalObject)
                return@withContext if (response.isSuccessful && response.body() != null) {
                    Success(response.body()!!)
                } else {
                    Failure(errorInt = R.string.Error_unknown_text, errorCode = response.code())
                }
            } catch (e: Exception) {
                // Here every exception, including UnknownHostException, maps to the generic
                // message, unlike getSurveys and sendSurveyAnswers.
                Failure(
                    errorInt =
                    R.string.Error_SomethingWrong_text,
                    errorCode = -1
                )

            }
        }

    override suspend fun getTrendingAssets(
        apiKey: String,
        countryCode: String,
        apiVersion: String
    ): Result<List<TrendingAsset>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getTrendingAssets(apiKey, countryCode, apiVersion)
            return@withContext if (response.isSuccessful && response.body() != null) {
                val obj = response.body()!!
                // Expects the payload under a "value" key; if it is missing, get returns null and
                // the dereference throws, and a non-array value makes asJsonArray throw, so both
                // cases end as Failure with -1.
                val jsonArr = obj.get("value").asJsonArray
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic List<TrendingAsset> type that
                // erasure would otherwise lose, so Gson builds TrendingAsset elements.
                val nameType = object : TypeToken<List<TrendingAsset>>() {}.type
                val list: List<TrendingAsset> = gson.fromJson(jsonArr.toString(), nameType)
                Success(list)
            } else {
                Failure(errorInt = R.string.Error_unknown_text, errorCode = response.code())
            }
        } catch (e: Exception) {
            Failure(
                errorInt =
                R.string.Error_SomethingWrong_text,
                errorCode = -1
            )

        }
    }

    override suspend fun getTrendingVideoTutorials(
        apiKey: String,
        countryCode: String,
        apiVersion: String
    ): Result<List<VideoTutorialRemote>> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getTrendingVideoTutorials(apiKey, countryCode, apiVersion)
                // Logs the body and success flag before the acceptance check, so failed responses
                // are logged too.
                Log.i("@alex7",response.body().toString())
                Log.i("@alex7",response.isSuccessful.toString())
                return@withContext if (response.isSuccessful && response.body() != null) {
                    val obj = response.body()!!
                    // Same "value" unpacking as getTrendingAssets, with the same Failure outcome
                    // when the key is missing or is not an array.
                    val jsonArr = obj.get("value").asJsonArray
                    val gson = Gson()
                    val nameType = object : TypeToken<List<VideoTutorialRemote>>() {}.type
                    val list: List<VideoTutorialRemote> = gson.fromJson(jsonArr.toString(), nameType)
                    Success(list)
                } else {
                    Failure(errorInt = R.string.Error_unknown_text, errorCode = response.code())
                }
            } catch (e: Exception) {
                Failure(
                    errorInt =
                    R.string.Error_SomethingWrong_text,
                    errorCode = -1
                )

            }
        }

    // Builds a {name, value} entry; the string value takes precedence over the boolean one
    private fun getElement(name: String, valueInString: String? = null, valueInBoolean: Boolean? = null):JsonObject{
        val element = JsonObject()
        element.addProperty("name",name)

        // For example, getElement("batteryLevel", "80") yields
        // {"name":"batteryLevel","value":"80"}, getElement("connectedToApp", valueInBoolean =
        // true) yields value true, and passing neither adds a JSON null value.
        valueInString?.let {
            element.addProperty("value",it)
        } ?: kotlin.run {

            element.addProperty("value",valueInBoolean )
        }

        return element
    }

    /**
     * Each argument is written as a JSON string property; a null argument becomes a JSON null, so
     * the four keys are always present.
     */
    fun getRawMaterial(rawMaterialId: String?,
                       name: String?,
                       targetedQuantity: String?,
                       actualQuantity: String?
    ):JsonObject{
        val element = JsonObject()
        element.addProperty("rawMaterialId",rawMaterialId)
        element.addProperty("name",name)
        element.addProperty("targetedQuantity", targetedQuantity)
        element.addProperty("actualQuantity", actualQuantity)

        return element
    }


    /**
     * Selects a path fragment by the region read at each call, so unlike surveyApiKey it follows
     * the current region.
     */
    private fun getShopPath(): String {
        return when (getSelectedRegion()) {
            Region.FRANCE -> ""
            Region.UK -> "s/example-emea-west/dw/shop/v18_3/"
            else -> ""
        }
    }
    /**
     * Same region switch as getShopPath, read fresh on each call.
     */
    private fun getDataPath(): String {
        return when (getSelectedRegion()) {
            Region.FRANCE -> ""
            Region.UK -> ""
            else -> ""
        }
    }

}
