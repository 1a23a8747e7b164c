/*
 * Stores a snapshot of one device and its three cartridges as a Realm object, built from the
 * Device info read from a BeamLipsDevice or from BeamLipsController. The companion methods clear,
 * replace and read the stored row, and reads hand back a detached copy. Some instance methods work
 * only from the three cartridge name fields: which colour universe most of them share, and which
 * are duplicates or mismatches. The others open a default Realm transaction that rewrites or
 * deletes the stored row keyed by deviceId. Cartridge names are two-character codes whose first
 * letter picks a set.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.PersoApp.Companion.appContext
import com.obsavia.loreal.PersoLips.R.string.ColorUniverse_Nude_text
import com.obsavia.loreal.PersoLips.R.string.ColorUniverse_Orange_text
import com.obsavia.loreal.PersoLips.R.string.ColorUniverse_Pink_text
import com.obsavia.loreal.PersoLips.R.string.ColorUniverse_Red_text
import com.obsavia.loreal.PersoLips.R.string.ColorUniverse_Set_text
import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.Device
import com.obsavia.loreal.PersoLips.utils.getDeviceInfo

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Flattens the three cartridges into parallel first/second/third fields. deviceId is the primary
 * key, so insertOrUpdate replaces any row with the same id. Every parameter has a default, which
 * gives Realm the no-argument constructor it needs.
 */
open class CurrentDevice(
	
	@PrimaryKey
	var deviceId: Int? = null,
	
	var isConnected: Boolean = false,
	
	var isDeviceReady: Boolean = false,
	
	var isOnceDisconnected: Boolean = false,
	
	var battery: Int? = null,
	
	var universeNameResId: Int? = null,
	
	var firstCartridgeName: String? = null,
	
	var secondCartridgeName: String? = null,
	
	var thirdCartridgeName: String? = null,
	
	var firstCartridgeColor: String? = null,
	
	var secondCartridgeColor: String? = null,
	
	var thirdCartridgeColor: String? = null,
	
	var firstCartridgePercentage: Int? = null,
	
	var secondCartridgePercentage: Int? = null,
	
	var thirdCartridgePercentage: Int? = null,

	var firmwareVersion: String = "",

	var travelMode: Boolean = false,
	
	var firstCartridgeStatus: String = "",
	
	var secondCartridgeStatus: String = "",
	
	var thirdCartridgeStatus: String = "",
	
	var firstCartridgeExpiry: String = "",
	
	var secondCartridgeExpiry: String = "",
	
	var thirdCartridgeExpiry: String = "",
	
	var onAc: Boolean = false,

	var typeName: String = "",

	var serialNumber: String = "",

	var lidOpenCount: Int? = null
) : RealmObject() {
	
	/**
	 * Copies a Device snapshot by reading cartridges at indexes 0, 1 and 2, so the list must hold
	 * at least three entries. isOnceDisconnected always starts false, and serialNumber keeps its
	 * empty default.
	 */
	constructor(device: Device) :
			this(deviceId = device.deviceId,
				isConnected = device.isConnected,
				isDeviceReady = device.isDeviceReady,
				isOnceDisconnected = false,
				battery = device.battery,
				universeNameResId = device.universeNameResId,
				firstCartridgeName = device.cartridges[0].name,
				secondCartridgeName = device.cartridges[1].name,
				thirdCartridgeName = device.cartridges[2].name,
				firstCartridgeColor = device.cartridges[0].color,
				secondCartridgeColor = device.cartridges[1].color,
				thirdCartridgeColor = device.cartridges[2].color,
				firstCartridgePercentage = device.cartridges[0].percentage,
				secondCartridgePercentage = device.cartridges[1].percentage,
				thirdCartridgePercentage = device.cartridges[2].percentage,
				firmwareVersion = device.firmwareVersion,
				travelMode = device.travelMode,
				firstCartridgeStatus = device.cartridges[0].status,
				secondCartridgeStatus = device.cartridges[1].status,
				thirdCartridgeStatus = device.cartridges[2].status,
				firstCartridgeExpiry = device.cartridges[0].expiry,
				secondCartridgeExpiry = device.cartridges[1].expiry,
				thirdCartridgeExpiry = device.cartridges[2].expiry,
				onAc = device.onAc,
				typeName = device.typeName,
				lidOpenCount = device.lidOpenCount
			)


	
	/**
	 * Gives the id through toHexDeviceId, or an empty string when there is no id.
	 */
	override fun toString() = deviceId?.toHexDeviceId() ?: ""

	/**
	 * Returns three entries in slot order. A slot is null when its cartridge name is null.
	 * Otherwise it is the set label formatted with the set name from getCartridgeSet, which may be
	 * empty.
	 */
	fun getCartridgeSetNames(): List<String?> = mutableListOf<String?>().apply {
		add((firstCartridgeName?.run { appContext.getString(ColorUniverse_Set_text, getCartridgeSet(this)) }))
		add((secondCartridgeName?.run { appContext.getString(ColorUniverse_Set_text, getCartridgeSet(this)) }))
		add((thirdCartridgeName?.run { appContext.getString(ColorUniverse_Set_text, getCartridgeSet(this)) }))
	}

	

	/**
	 * Maps the first character of a cartridge code to a set name. For example, "P2" gives the pink
	 * text, while blank names and other letters give an empty string.
	 */
	private fun getCartridgeSet(CartridgeSet: String): String = if (CartridgeSet.isBlank()) "" else
		when(CartridgeSet.first()) {
			'N' -> appContext.getString(ColorUniverse_Nude_text)
			'P' -> appContext.getString(ColorUniverse_Pink_text)
			'O' -> appContext.getString(ColorUniverse_Orange_text)
			'R' -> appContext.getString(ColorUniverse_Red_text)
			else -> ""
		}

	/**
	 * Lists the universe strings a cartridge code fits. N2, O3 and P3 fit only their own universe.
	 * Unknown codes return null, including the empty string that callers pass for null names.
	 */
	fun getCompatibleColorUniverses(cartridgeName: String): List<String>? {
		return when (cartridgeName) {
			"N1" -> listOf(
				ColorUniverse.CU_NUDE.universeString,
				ColorUniverse.CU_DISCOVERY_1.universeString,
				ColorUniverse.CU_WARM_NUDE.universeString,
				ColorUniverse.CU_COOL_NUDE.universeString)
			"N2" -> listOf(ColorUniverse.CU_NUDE.universeString)
			"N3" -> listOf(
				ColorUniverse.CU_NUDE.universeString,
				ColorUniverse.CU_DISCOVERY_2.universeString,
				ColorUniverse.CU_WARM_NUDE.universeString,
				ColorUniverse.CU_COOL_NUDE.universeString)
			"O1" -> listOf(
				ColorUniverse.CU_ORANGE.universeString,
				ColorUniverse.CU_WARM_NUDE.universeString,
				ColorUniverse.CU_WARM_RED.universeString)
			"O2" -> listOf(
				ColorUniverse.CU_ORANGE.universeString,
				ColorUniverse.CU_DISCOVERY_1.universeString,
				ColorUniverse.CU_DISCOVERY_2.universeString)
			"O3" -> listOf(ColorUniverse.CU_ORANGE.universeString)
			"P1" -> listOf(
				ColorUniverse.CU_FUSCHIA.universeString,
				ColorUniverse.CU_COOL_NUDE.universeString)
			"P2" -> listOf(
				ColorUniverse.CU_FUSCHIA.universeString,
				ColorUniverse.CU_DISCOVERY_2.universeString)
			"P3" -> listOf(ColorUniverse.CU_FUSCHIA.universeString)
			"R1" -> listOf(
				ColorUniverse.CU_RED.universeString,
				ColorUniverse.CU_WARM_RED.universeString)
			"R2" -> listOf(
				ColorUniverse.CU_RED.universeString,
				ColorUniverse.CU_WARM_RED.universeString)
			"R3" -> listOf(
				ColorUniverse.CU_RED.universeString,
				ColorUniverse.CU_DISCOVERY_1.universeString)
			else -> return null
		}
	}

	/**
	 * When any slot name is null, the result is the number of null slots, and mismatches among the
	 * present cartridges are not counted. Otherwise it is the size of getMismatchCartridgeNames.
	 */
	fun getMismatchCartridgeCount(): Int {
		return if (getCartridgeSetNames().contains(null))
			getCartridgeSetNames().count { it == null }
		else getMismatchCartridgeNames().count()
	}

	// Universe shared by the most non-duplicate cartridges; ties go to the smaller universe name.
	fun getCloserColorUniverse(): Pair<String, Int> {
		// Starting at ("", 0) means the result stays ("", 0) when every count is zero, because no
		// key sorts below the empty string.
		var universeCartridgeCountPair = Pair("", 0)

		val cartridgeName1 = getCompatibleColorUniverses(firstCartridgeName ?: "")
		val cartridgeName2 = getCompatibleColorUniverses(secondCartridgeName ?: "")
		val cartridgeName3 = getCompatibleColorUniverses(thirdCartridgeName ?: "")

		// Every ColorUniverse gets an entry, even at zero. Example: for names N1, O1, N1, the N1
		// slots are duplicates and are skipped, so ORANGE, WARM_NUDE and WARM_RED each score 1,
		// and the smallest of their strings wins.
		val universeCountMap = HashMap<String, Int>()
		ColorUniverse.values().forEach { colorUniverse ->
			with(universeCountMap) {
				var colorUniverseCount = 0

				if (cartridgeName1?.contains(colorUniverse.universeString) == true &&
					!getDuplicateCartridges().contains(firstCartridgeName)) colorUniverseCount++
				if (cartridgeName2?.contains(colorUniverse.universeString) == true &&
					!getDuplicateCartridges().contains(secondCartridgeName)) colorUniverseCount++
				if (cartridgeName3?.contains(colorUniverse.universeString) == true &&
					!getDuplicateCartridges().contains(thirdCartridgeName)) colorUniverseCount++
				this[colorUniverse.universeString] = colorUniverseCount
			}
		}

		// HashMap iteration order is unspecified, so the key comparison is what makes ties come
		// out the same every time.
		for ((key, value) in universeCountMap) {
			if (value > universeCartridgeCountPair.second || (value == universeCartridgeCountPair.second && key < universeCartridgeCountPair.first))
				universeCartridgeCountPair = Pair(key, value)
		}
		return universeCartridgeCountPair
	}

	/**
	 * A slot is listed only when its name is a known code whose universes lack the closest one.
	 * Null or unknown names give a null list and are skipped, so the !! assertions only see
	 * non-null names.
	 */
	fun getMismatchCartridgeNames(): List<String> {
		val cartridgeName1 = getCompatibleColorUniverses(firstCartridgeName ?: "")
		val cartridgeName2 = getCompatibleColorUniverses(secondCartridgeName ?: "")
		val cartridgeName3 = getCompatibleColorUniverses(thirdCartridgeName ?: "")

		// Duplicate slots are left out of the vote but not out of this check, so a duplicated name
		// outside the winning universe still counts as a mismatch.
		val closeColorUniverse = getCloserColorUniverse().first

		return mutableListOf<String>().apply {
			if (cartridgeName1?.contains(closeColorUniverse) == false) add(firstCartridgeName!!)
			if (cartridgeName2?.contains(closeColorUniverse) == false) add(secondCartridgeName!!)
			if (cartridgeName3?.contains(closeColorUniverse) == false) add(thirdCartridgeName!!)
		}
	}

	/**
	 * Null names compare equal, so two empty slots also count as a duplicate.
	 */
	fun isDuplicateCartridge(): Boolean = firstCartridgeName == secondCartridgeName ||
		firstCartridgeName == thirdCartridgeName ||
		secondCartridgeName == thirdCartridgeName

	/**
	 * Returns at most one name. It gives the first slot's name if that name matches either other
	 * slot; otherwise it gives the second name if the second and third match. A null matched name
	 * adds nothing.
	 */
	fun getDuplicateCartridges(): List<String> {
		return mutableListOf<String>().apply {
			if (firstCartridgeName == secondCartridgeName || firstCartridgeName == thirdCartridgeName) firstCartridgeName?.let { add(it) }
			else if (thirdCartridgeName == secondCartridgeName) secondCartridgeName?.let { add(it) }
		}
	}

	companion object {
		/**
		 * Deletes every CurrentDevice row inside one transaction.
		 */
		fun clear() {
			Realm.getDefaultInstance().executeTransactions {
				it.where(CurrentDevice::class.java).findAll().deleteAllFromRealm()
			}
		}

		/**
		 * Builds the record from the device's info and upserts it by deviceId.
		 */
		fun addDevice(beamDevice: BeamLipsDevice) {
			Realm.getDefaultInstance().executeTransactions {
				it.insertOrUpdate(CurrentDevice(beamDevice.getDeviceInfo()))
			}
		}

		/**
		 * Returns a detached copy of the first stored row, or null when there is none. The apply
		 * closes the Realm in both cases, and the copy stays readable after the close.
		 */
		fun getCurrentDevice(): CurrentDevice? {
			val realm = Realm.getDefaultInstance()
			return realm.where(CurrentDevice::class.java).findFirst()?.run {
				realm.copyFromRealm(this)
			}.apply {
				if (!realm.isClosed) realm.close()
			}
		}
	}
	
	/**
	 * Counts the slots whose colour is non-null. The local names hold colours, not cartridge
	 * names.
	 */
	fun getAvailableCartridges(): Int {
		
		val firstCartridgeName = firstCartridgeColor
		val secondCartridgeName = secondCartridgeColor
		val thirdCartridgeName = thirdCartridgeColor
		
		var availableCartridges = 0
		
		if (firstCartridgeName != null) availableCartridges++
		if (secondCartridgeName != null) availableCartridges++
		if (thirdCartridgeName != null) availableCartridges++
		
		return availableCartridges
	}

	/**
	 * Re-reads the stored row by deviceId so the flags change on the managed object rather than on
	 * this instance. Nothing happens when no row matches.
	 */
	fun disconnect() {
		Realm.getDefaultInstance().executeTransactions {
			val latestDevice: CurrentDevice? =
				it.where(CurrentDevice::class.java)
					.equalTo("deviceId", deviceId)
					.findFirst()
			
			latestDevice?.apply {
				isConnected = false
				isDeviceReady = false
				isOnceDisconnected = true
			}?.let {
				device -> it.insertOrUpdate(device)
			}
		}
	}

	/**
	 * Ignores this object's own fields and isFormHandShake. It rebuilds the row from the
	 * controller's current device for id.
	 */
	fun updateProperties(id: Int, isFormHandShake: Boolean = false) {
		
		val device = BeamLipsController.getInstance().getDevice(id)
		Realm.getDefaultInstance().executeTransactions {
			it.insertOrUpdate(CurrentDevice(device.getDeviceInfo()))
		}
		
	}

	/**
	 * Sets the field on this object and upserts the whole object, so every other field here also
	 * overwrites the stored row. Call it on an up-to-date copy.
	 */
	fun updateTravelMode(mode: Boolean) {
		Realm.getDefaultInstance().executeTransactions {
			travelMode = mode
			it.insertOrUpdate(this)
		}
	}

	/**
	 * Same as updateTravelMode: all of this object's fields are written back along with the new
	 * ready flag.
	 */
	fun updateDeviceReady(isReady: Boolean) {
		Realm.getDefaultInstance().executeTransactions {
			isDeviceReady = isReady
			it.insertOrUpdate(this)
		}
	}
	
	
	/**
	 * Looks up the stored row by deviceId and deletes it. A missing row leaves the Realm
	 * unchanged.
	 */
	fun delete() {
		Realm.getDefaultInstance().executeTransactions {
			val latestDevice: CurrentDevice? =
				it.where(CurrentDevice::class.java)
					.equalTo("deviceId", deviceId)
					.findFirst()
			
			latestDevice?.run { deleteFromRealm() }
		}
	}
	
	/**
	 * Marks the stored device as not ready by editing the managed row found by deviceId. This
	 * object's own isDeviceReady is left unchanged.
	 */
	fun dispensingStart() {
		Realm.getDefaultInstance().executeTransactions {
			
			val latestDevice: CurrentDevice? =
				it.where(CurrentDevice::class.java)
					.equalTo("deviceId", deviceId)
					.findFirst()
			
			latestDevice?.isDeviceReady = false
			
			if (latestDevice != null) { it.insertOrUpdate(latestDevice) }
			
		}
	}
	
	/**
	 * Gives the raw names in slot order with nulls kept, unlike getCartridgeSetNames, which
	 * formats them.
	 */
	fun getCartridgeNames(): List<String?> = listOf(firstCartridgeName, secondCartridgeName, thirdCartridgeName)
}
