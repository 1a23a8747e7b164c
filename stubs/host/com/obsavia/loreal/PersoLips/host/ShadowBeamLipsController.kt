/*
 * Stand-in for the native library beam_sdk, whose functions are the `native` methods of
 * utils/BeamLipsController: a Robolectric shadow (named in src/test/resources/robolectric.properties,
 * which also has Robolectric instrument that one class; System.loadLibrary is a no-op there). It
 * recognises the dispenser's advertisements, handshakes over the link that BleManager reports,
 * turns each command into a BeamFrames frame sent through the controller's own send (BleManager,
 * GATT) and turns the device's frames, arriving through receive, into the controller's on... calls,
 * which pass them to its delegate. The device's state is kept in the controller's own cache
 * (findOrCreate), which getDevice returns. Its colour work is computed from its inputs, the colour
 * universes of BeamColors and the cartridges the device reports.
 *
 * Command results: 0 sent, -1 no handshaked link to that device, -2 no recipe for that colour,
 * -3 no cartridge chosen, -4 not offered by this device.
 * dispenseFor reads its three int arguments as the red, green and blue of the shade and its last
 * one as the number of doses, the way CommandExecutor calls it.
 */
package com.obsavia.loreal.PersoLips.host

import android.graphics.Color
import android.graphics.Point
import com.obsavia.loreal.PersoLips.host.BeamFrames.BATTERY
import com.obsavia.loreal.PersoLips.host.BeamFrames.BATTERY_ALARM
import com.obsavia.loreal.PersoLips.host.BeamFrames.BUSY
import com.obsavia.loreal.PersoLips.host.BeamFrames.BUTTON
import com.obsavia.loreal.PersoLips.host.BeamFrames.BYE
import com.obsavia.loreal.PersoLips.host.BeamFrames.CARE
import com.obsavia.loreal.PersoLips.host.BeamFrames.CARTRIDGE
import com.obsavia.loreal.PersoLips.host.BeamFrames.CLEAN
import com.obsavia.loreal.PersoLips.host.BeamFrames.DISPENSE
import com.obsavia.loreal.PersoLips.host.BeamFrames.DISPENSE_START
import com.obsavia.loreal.PersoLips.host.BeamFrames.EXTRA_PRIME
import com.obsavia.loreal.PersoLips.host.BeamFrames.FLUSH
import com.obsavia.loreal.PersoLips.host.BeamFrames.FORGET
import com.obsavia.loreal.PersoLips.host.BeamFrames.GET_BUTTON
import com.obsavia.loreal.PersoLips.host.BeamFrames.GET_NFC
import com.obsavia.loreal.PersoLips.host.BeamFrames.GET_STATUS
import com.obsavia.loreal.PersoLips.host.BeamFrames.GET_TRAVEL
import com.obsavia.loreal.PersoLips.host.BeamFrames.GET_VENDOR
import com.obsavia.loreal.PersoLips.host.BeamFrames.HANDSHAKE
import com.obsavia.loreal.PersoLips.host.BeamFrames.HANDSHAKE_ERROR
import com.obsavia.loreal.PersoLips.host.BeamFrames.HELLO
import com.obsavia.loreal.PersoLips.host.BeamFrames.LID
import com.obsavia.loreal.PersoLips.host.BeamFrames.LIPS
import com.obsavia.loreal.PersoLips.host.BeamFrames.LOCK
import com.obsavia.loreal.PersoLips.host.BeamFrames.LOCKED
import com.obsavia.loreal.PersoLips.host.BeamFrames.MOTOR
import com.obsavia.loreal.PersoLips.host.BeamFrames.MOTOR_STALL
import com.obsavia.loreal.PersoLips.host.BeamFrames.OPERATE
import com.obsavia.loreal.PersoLips.host.BeamFrames.OPERATION_END
import com.obsavia.loreal.PersoLips.host.BeamFrames.PRIME
import com.obsavia.loreal.PersoLips.host.BeamFrames.PRIMED
import com.obsavia.loreal.PersoLips.host.BeamFrames.PRIMING_PENDING
import com.obsavia.loreal.PersoLips.host.BeamFrames.PURGE
import com.obsavia.loreal.PersoLips.host.BeamFrames.RESET
import com.obsavia.loreal.PersoLips.host.BeamFrames.SET_BUTTON
import com.obsavia.loreal.PersoLips.host.BeamFrames.SET_TRAVEL
import com.obsavia.loreal.PersoLips.host.BeamFrames.STATUS_END
import com.obsavia.loreal.PersoLips.host.BeamFrames.TELEMETRY
import com.obsavia.loreal.PersoLips.host.BeamFrames.TRAVEL
import com.obsavia.loreal.PersoLips.host.BeamFrames.TRAVEL_EVENT
import com.obsavia.loreal.PersoLips.host.BeamFrames.VENDOR
import com.obsavia.loreal.PersoLips.interfaces.BeamLipsControllerDelegate
import com.obsavia.loreal.PersoLips.models.BeamLipsCartridge
import com.obsavia.loreal.PersoLips.models.BeamLipsCluster
import com.obsavia.loreal.PersoLips.models.BeamLipsColorReco
import com.obsavia.loreal.PersoLips.models.BeamLipsColorUniverse
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.BeamLipsFaceInformation
import com.obsavia.loreal.PersoLips.models.BeamLipsPossibleSet
import com.obsavia.loreal.PersoLips.models.BeamLipsSkinToneCluster
import com.obsavia.loreal.PersoLips.models.DeviceVendorInfo
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(value = BeamLipsController::class, isInAndroidSdk = false)
class ShadowBeamLipsController {
    @RealObject
    private lateinit var real: BeamLipsController

    private var delegate: BeamLipsControllerDelegate? = null
    /** Ids seen advertising or linked; getDevice answers only for these. */
    private val known: MutableSet<Int> = Collections.synchronizedSet(HashSet())
    private val links = ConcurrentHashMap<Int, Link>()
    /** Cartridges declared by declareVirtualCartridge, by device id and port. */
    private val virtual = ConcurrentHashMap<Pair<Int, Int>, BeamLipsCartridge>()
    /** PRIMED / PRIMING_PENDING of each reported cartridge. */
    private val flags: MutableMap<BeamLipsCartridge, Int> = Collections.synchronizedMap(WeakHashMap())
    private val mixCache = ConcurrentHashMap<String, List<Mix>>()
    @Volatile private var suspended = false
    @Volatile private var smartLogics = true

    private class Link {
        @Volatile var session = false
        var lidOpen: Boolean? = null
        var universe: String? = null
        var needsCleaning = false
        var needsMaintenance = false
        /** The command whose OPERATION_END is awaited, with the context filled so far. */
        @Volatile var operation: Operation? = null
    }

    private class Operation(val kind: Int, val context: BeamLipsDispensingContext = BeamLipsDispensingContext(), val mix: Mix? = null, val requested: FloatArray = FloatArray(3))

    // ------------------------------------------------------------------ life cycle and transport

    @Implementation
    protected fun init(delegate: BeamLipsControllerDelegate?) {
        this.delegate = delegate
    }

    @Implementation
    protected fun suspend() {
        suspended = true
    }

    /** Device events are dropped while suspended, so every linked device is asked for its state again. */
    @Implementation
    protected fun resume() {
        suspended = false
        links.forEach { (id, link) -> if (link.session) real.send(BeamFrames.frame(GET_STATUS), id) }
    }

    @Implementation
    protected fun isLOrealDevice(data: ByteArray?, rssi: Int): BeamLipsDevice? {
        if (data == null || data.size < 11 || data[0] != 'B'.code.toByte() || data[1] != 'L'.code.toByte()) return null
        val input = BeamFrames.open(data)
        input.skipBytes(2)
        val id = input.readInt()
        val state = input.readUnsignedByte()
        val level = input.readUnsignedByte()
        val kind = input.readUnsignedByte()
        val firmwareSeen = "${input.readUnsignedByte()}.${input.readUnsignedByte()}"
        known += id
        return real.findOrCreate(id).apply {
            type = kind
            typeName = "Perso Lips"
            pairing = state and 1 != 0
            travelMode = state and 2 != 0
            onAC = state and 4 != 0
            batteryLevel = level
            battery = level
            this.rssi = rssi
            txPower = -59
            distance = 10.0.pow((txPower - rssi) / 20.0).toFloat()
            if (firmware.isNullOrEmpty()) firmware = firmwareSeen
        }
    }

    @Implementation
    protected fun connectedTo(deviceId: Int) {
        known += deviceId
        links[deviceId] = Link()
        real.findOrCreate(deviceId).connected = true
        delegate?.onDeviceConnected(deviceId)
        if (!links.containsKey(deviceId)) return
        val token = real.loadDevice(deviceId)?.let { String(it, Charsets.UTF_8) } ?: ""
        real.send(BeamFrames.frame(HELLO) { writeUTF(real.uniqueID()); writeUTF(token) }, deviceId)
    }

    @Implementation
    protected fun disconnectedFrom(deviceId: Int) {
        links.remove(deviceId) ?: return
        real.findOrCreate(deviceId).connected = false
        delegate?.onDeviceDisconnected(deviceId)
    }

    @Implementation
    protected fun receive(deviceId: Int, payload: ByteArray?) {
        val link = links[deviceId] ?: return
        val d = delegate ?: return
        val input = BeamFrames.open(payload ?: return)
        val op = input.readUnsignedByte()
        if (suspended && op != HANDSHAKE && op != HANDSHAKE_ERROR) return
        val device = real.findOrCreate(deviceId)
        when (op) {
            HANDSHAKE -> {
                val token = input.readUTF()
                val firmware = input.readUTF()
                val offline = input.readInt()
                val lidCount = input.readInt()
                val travel = input.readBoolean()
                real.saveDevice(deviceId, token.toByteArray(Charsets.UTF_8))
                link.session = true
                device.pairing = false
                device.travelMode = travel
                d.onHandshaked(deviceId, firmware, offline, lidCount, travel)
                real.send(BeamFrames.frame(GET_STATUS), deviceId)
            }
            HANDSHAKE_ERROR -> d.onHandshakingError(deviceId)
            BATTERY -> d.onBatteryLevel(deviceId, input.readUnsignedByte(), input.readBoolean())
            BATTERY_ALARM -> d.onBatteryAlarm(deviceId, input.readUnsignedByte())
            LID -> {
                val open = input.readBoolean()
                if (open && link.lidOpen != true) d.onLidOpened(deviceId)
                link.lidOpen = open
            }
            CARTRIDGE -> cartridge(deviceId, device, input)
            STATUS_END -> {
                device.travelMode = input.readBoolean()
                link.needsCleaning = input.readBoolean()
                link.needsMaintenance = input.readBoolean()
                evaluate(deviceId, link, device, d)
            }
            DISPENSE_START -> {
                val volumes = FloatArray(3) { input.readFloat() }
                val carts = cartridges(device)
                d.onDispensing(
                    deviceId, link.operation?.mix?.recipeId ?: "",
                    volumes[0] * 1000, carts[0].color, volumes[1] * 1000, carts[1].color, volumes[2] * 1000, carts[2].color
                )
            }
            OPERATION_END -> {
                val kind = input.readUnsignedByte()
                val completed = input.readBoolean()
                val volumes = FloatArray(3) { input.readFloat() }
                val operation = link.operation?.takeIf { it.kind == kind } ?: Operation(kind)
                link.operation = null
                d.onDispensingCompleted(deviceId, completed, operation.context.apply {
                    lips = kind == LIPS
                    care = kind == CARE
                    this.completed = completed
                    volume0 = volumes[0]; volume1 = volumes[1]; volume2 = volumes[2]
                    error0 = operation.requested[0] - volumes[0]
                    error1 = operation.requested[1] - volumes[1]
                    error2 = operation.requested[2] - volumes[2]
                    motorfw0 = steps(volumes[0]); motorfw1 = steps(volumes[1]); motorfw2 = steps(volumes[2])
                    motorbw0 = motorfw0 / 10; motorbw1 = motorfw1 / 10; motorbw2 = motorfw2 / 10
                })
            }
            MOTOR -> {
                val port = input.readUnsignedByte()
                val code = input.readUnsignedByte()
                d.onMotorIssue(deviceId, port, code, if (code == MOTOR_STALL) "motor stall" else "motor fault $code")
            }
            TRAVEL -> {
                val on = input.readBoolean()
                device.travelMode = on
                d.onDeviceTravelMode(deviceId, on)
            }
            TRAVEL_EVENT -> d.onTravelEvent(deviceId)
            VENDOR -> d.onDeviceVendorInfo(deviceId, DeviceVendorInfo().apply {
                manufacturerName = input.readUTF(); modelNumber = input.readUTF(); serialNumber = input.readUTF()
                hardwareRevision = input.readUTF(); firmwareRevision = input.readUTF(); softwareRevision = input.readUTF()
                mechanicalRevision = input.readUTF()
            })
            BUTTON -> {
                val enabled = input.readBoolean()
                d.onDeviceDispensingButton(deviceId, enabled)
                if (!enabled) d.onDispensingBtnDisabled(deviceId)
            }
            BUSY -> d.onDeviceBusy(deviceId)
            LOCKED -> d.onLockProductionData(deviceId)
            TELEMETRY -> d.onTelemetryString(deviceId, Date(), input.readUTF(), input.readUTF())
        }
    }

    private fun steps(volume: Float): Int = (volume * 20000).roundToInt()

    private fun cartridges(device: BeamLipsDevice) = listOf(device.cartridge0, device.cartridge1, device.cartridge2)

    private fun setCartridge(device: BeamLipsDevice, port: Int, cartridge: BeamLipsCartridge) {
        when (port) {
            0 -> device.cartridge0 = cartridge
            1 -> device.cartridge1 = cartridge
            else -> device.cartridge2 = cartridge
        }
    }

    private fun cartridge(deviceId: Int, device: BeamLipsDevice, input: java.io.DataInputStream) {
        val port = input.readUnsignedByte()
        val c = BeamLipsCartridge().apply { this.deviceId = deviceId; tubeId = port; type = 1 }
        if (input.readBoolean()) c.apply {
            formulaId = input.readUTF()
            val tag = input.readUTF()
            batchId = input.readUTF()
            color = Color.valueOf(input.readFloat(), input.readFloat(), input.readFloat())
            usableVolume = input.readFloat()
            currentVolume = input.readFloat()
            prodDate = Date(input.readLong())
            expDate = Date(input.readLong())
            val opened = input.readLong()
            val lastUse = input.readLong()
            flags[this] = input.readUnsignedByte()
            val now = System.currentTimeMillis()
            isPresent = true
            isOpened = opened != 0L
            openDate = if (isOpened) Date(opened) else prodDate
            endDate = if (isOpened) Date(opened + 180 * DAY) else expDate
            latestUse = if (lastUse != 0L) Date(lastUse) else openDate
            durationUse = if (isOpened) ((now - opened) / DAY).toInt() else 0
            signature = checksum(tag.toByteArray())
            crc16 = checksum("$formulaId$tag$batchId".toByteArray())
            isCompatible = BeamColors.formula(formulaId) != null
            isValid = true
            isUpToDate = true
            isExpired = now > expDate.time || (isOpened && now > endDate.time)
            isEmpty = currentVolume <= 0.001f
            canDispenseWith = isCompatible && !isExpired && !isEmpty && (flags[this] ?: 0) and PRIMED != 0
        }
        if (!virtual.containsKey(deviceId to port)) setCartridge(device, port, c)
    }

    /** Turns a full status report into the cartridge, set and readiness events. */
    private fun evaluate(deviceId: Int, link: Link, device: BeamLipsDevice, d: BeamLipsControllerDelegate) {
        val carts = cartridges(device)
        var ready = true
        carts.forEachIndexed { port, c ->
            val state = flags[c] ?: 0
            val idle = System.currentTimeMillis() - c.latestUse.time > 14 * DAY
            when {
                !c.isPresent -> d.onCartridgeMissing(deviceId, port)
                !c.isCompatible -> d.onCartridgeIncompatible(deviceId, port)
                c.isExpired -> d.onCartridgeExpired(deviceId, port)
                c.isEmpty -> d.onCartridgeEmpty(deviceId, port)
                state and PRIMING_PENDING != 0 -> d.onCartridgePrimingPending(deviceId, port)
                state and PRIMED == 0 -> d.onCartridgePrimingRequired(deviceId, port)
                idle -> d.onCartridgeFlushingRequired(deviceId, port)
                link.needsMaintenance -> d.onCartridgeMaintenance(deviceId, port)
                else -> {
                    if (c.currentVolume <= 0.1f * c.usableVolume) d.onCartridgeLow(deviceId, port)
                    d.onCartridgeReadyToUse(deviceId, port)
                    return@forEachIndexed
                }
            }
            ready = false
        }
        if (carts.all { it.isPresent }) {
            val universe = BeamColors.universeOf(carts.map { it.formulaId })
            if (universe == null) {
                ready = false
                d.onSetMismatch(deviceId)
            } else if (universe.name != link.universe) {
                d.onColorUniverse(deviceId, universe.name)
            }
            link.universe = universe?.name
        }
        if (link.needsCleaning && smartLogics) d.onSmartCleaning(deviceId)
        d.onDeviceInformationUpdated(deviceId)
        if (link.lidOpen != true) d.onDeviceReady(deviceId, ready)
    }

    private fun checksum(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (b in bytes) {
            crc = crc xor (b.toInt() and 0xFF shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return crc and 0xFFFF
    }

    // ------------------------------------------------------------------ device commands

    private fun command(deviceId: Int, frame: ByteArray, operation: Operation? = null): Int {
        val link = links[deviceId]
        if (link == null || !link.session) return -1
        if (operation != null) link.operation = operation
        real.send(frame, deviceId)
        return 0
    }

    private fun operate(deviceId: Int, kind: Int, mask: Int, operation: Operation = Operation(kind)): Int =
        command(deviceId, BeamFrames.frame(OPERATE) { writeByte(kind); writeByte(mask) }, operation)

    @Implementation
    protected fun byebye(deviceId: Int): Int {
        val result = command(deviceId, BeamFrames.frame(BYE))
        links[deviceId]?.session = false
        return result
    }

    @Implementation
    protected fun enableDfu(deviceId: Int): Int = -4

    @Implementation
    protected fun forgetMe(deviceId: Int): Int {
        command(deviceId, BeamFrames.frame(FORGET))
        real.forgetDevice(deviceId)
        return 0
    }

    @Implementation
    protected fun getCartridgeData(deviceId: Int): Int = command(deviceId, BeamFrames.frame(GET_STATUS))

    @Implementation
    protected fun flushFor(deviceId: Int, cartridgePort: Int): Int = operate(deviceId, FLUSH, 1 shl cartridgePort)

    @Implementation
    protected fun resetFor(deviceId: Int, cartridgePort: Int): Int = operate(deviceId, RESET, 1 shl cartridgePort)

    @Implementation
    protected fun smartClean(deviceId: Int): Int = operate(deviceId, CLEAN, 7)

    @Implementation
    protected fun getNfcFull(deviceId: Int): Int = command(deviceId, BeamFrames.frame(GET_NFC))

    @Implementation
    protected fun needSmartCleaning(deviceId: Int): Boolean = links[deviceId]?.needsCleaning == true

    @Implementation
    protected fun getDevice(deviceId: Int): BeamLipsDevice? = if (deviceId in known) real.findOrCreate(deviceId) else null

    @Implementation
    protected fun getDeviceVendorInfo(deviceId: Int): Int = command(deviceId, BeamFrames.frame(GET_VENDOR))

    @Implementation
    protected fun primeFor(deviceId: Int, cartridgePort: Int): Int = operate(deviceId, PRIME, 1 shl cartridgePort)

    /** lips, top and bottom are the cartridges of ports 0, 1 and 2. */
    @Implementation
    protected fun extraPriming(deviceId: Int, lips: Boolean, top: Boolean, bottom: Boolean): Int {
        val mask = (if (lips) 1 else 0) or (if (top) 2 else 0) or (if (bottom) 4 else 0)
        return if (mask == 0) -3 else operate(deviceId, EXTRA_PRIME, mask)
    }

    @Implementation
    protected fun extraPrimingFor(deviceId: Int, cartridgePort: Int): Int = operate(deviceId, EXTRA_PRIME, 1 shl cartridgePort)

    @Implementation
    protected fun setTravelMode(deviceId: Int, enabled: Boolean): Int =
        command(deviceId, BeamFrames.frame(SET_TRAVEL) { writeBoolean(enabled) })

    @Implementation
    protected fun getTravelMode(deviceId: Int): Int = command(deviceId, BeamFrames.frame(GET_TRAVEL))

    @Implementation
    protected fun lockProductionInfo(deviceId: Int): Int = command(deviceId, BeamFrames.frame(LOCK))

    @Implementation
    protected fun dispenseFor(deviceId: Int, colorUniverse: String?, red: Int, green: Int, blue: Int, targetVolume: Float, doses: Int): Int {
        val device = getDevice(deviceId) ?: return -1
        val universe = BeamColors.universe(colorUniverse)
        val mixes = universe?.mixes ?: mixes("", cartridges(device).map { if (it.isPresent) rgb(it.color) else null })
        val mix = BeamColors.nearest(mixes, BeamColors.lab(floatArrayOf(red / 255f, green / 255f, blue / 255f))) ?: return -2
        val total = targetVolume * max(doses, 1)
        val volumes = FloatArray(3) { mix.parts[it] * total / 100 }
        val context = BeamLipsDispensingContext().apply {
            color_universe = colorUniverse ?: ""
            r = red; g = green; b = blue
            target_volume = targetVolume
            application_dose = doses
            a0 = (volumes[0] * 1000).roundToInt(); a1 = (volumes[1] * 1000).roundToInt(); a2 = (volumes[2] * 1000).roundToInt()
            recipe_r = (mix.rgb[0] * 255).roundToInt(); recipe_g = (mix.rgb[1] * 255).roundToInt(); recipe_b = (mix.rgb[2] * 255).roundToInt()
            recipe_id = mix.recipeId
        }
        return command(deviceId, BeamFrames.frame(DISPENSE) { volumes.forEach { writeFloat(it) } }, Operation(LIPS, context, mix, volumes))
    }

    /** This dispenser has no care module: the device refuses, and the completion says so. */
    @Implementation
    protected fun dispenseCareFor(deviceId: Int, timeslot: Int, uvIndex: Float, airQuality: Float, targetVolume: Float, applicationDose: Int): Int =
        operate(deviceId, CARE, 0, Operation(CARE, BeamLipsDispensingContext().apply {
            time_slot = timeslot; uv_index = uvIndex; air_quality = airQuality; target_volume = targetVolume; application_dose = applicationDose
        }))

    @Implementation
    protected fun declareVirtualCartridge(deviceId: Int, cartridgePort: Int, colorUniverse: String?, volume: Float): Boolean {
        val formula = BeamColors.universe(colorUniverse)?.formulas?.getOrNull(cartridgePort) ?: return false
        val device = getDevice(deviceId) ?: return false
        val c = BeamLipsCartridge().apply {
            this.deviceId = deviceId; tubeId = cartridgePort; type = 1
            formulaId = formula.id
            color = Color.valueOf(formula.rgb[0], formula.rgb[1], formula.rgb[2])
            usableVolume = volume; currentVolume = volume
            isPresent = true; isVirtual = true; isOpened = true; isValid = true; isCompatible = true; isUpToDate = true
            isEmpty = volume <= 0f
            canDispenseWith = !isEmpty
        }
        flags[c] = PRIMED
        virtual[deviceId to cartridgePort] = c
        setCartridge(device, cartridgePort, c)
        return true
    }

    @Implementation
    protected fun removeVirtualCartridge(deviceId: Int, cartridgePort: Int): Boolean {
        virtual.remove(deviceId to cartridgePort) ?: return false
        getDevice(deviceId)?.let { setCartridge(it, cartridgePort, BeamLipsCartridge().apply { this.deviceId = deviceId; tubeId = cartridgePort }) }
        getCartridgeData(deviceId)
        return true
    }

    @Implementation
    protected fun enableDispensingButton(deviceId: Int, enabled: Boolean): Int =
        command(deviceId, BeamFrames.frame(SET_BUTTON) { writeBoolean(enabled) })

    @Implementation
    protected fun getDispensingButtonState(deviceId: Int): Int = command(deviceId, BeamFrames.frame(GET_BUTTON))

    @Implementation
    protected fun stopBeforeQuit(): Int {
        links.keys.toList().forEach { byebye(it) }
        return 0
    }

    @Implementation
    protected fun purgeCartridges(deviceId: Int): Int = operate(deviceId, PURGE, 7)

    @Implementation
    protected fun setSmartLogics(enabled: Boolean) {
        smartLogics = enabled
    }

    // ------------------------------------------------------------------ colour work

    private fun rgb(color: Color?): FloatArray = if (color == null) floatArrayOf(0f, 0f, 0f) else floatArrayOf(color.red(), color.green(), color.blue())

    private fun colorOf(rgb: FloatArray): Color = Color.valueOf(rgb[0], rgb[1], rgb[2])

    private fun mixes(universe: String, colours: List<FloatArray?>): List<Mix> =
        mixCache.getOrPut(universe + colours.joinToString { it?.contentToString() ?: "-" }) { BeamColors.mixes(universe, colours) }

    /** The mixes the device's inserted cartridges can make now (only cartridges it can dispense with). */
    private fun dispensableMixes(deviceId: Int): List<Mix> {
        val device = getDevice(deviceId) ?: return emptyList()
        return mixes(links[deviceId]?.universe ?: "", cartridges(device).map { if (it.canDispenseWith) rgb(it.color) else null })
    }

    /** The device's own universe when it has one, else every universe. */
    private fun candidates(deviceId: Int): List<Mix> =
        BeamColors.universe(links[deviceId]?.universe)?.mixes ?: BeamColors.universes.flatMap { it.mixes }

    private fun fill(reco: BeamLipsColorReco?, mix: Mix, suggestion: Boolean) {
        reco ?: return
        reco.suggestion = suggestion
        reco.formulaId = mix.recipeId
        reco.colorUniverse = mix.universe
        reco.color = colorOf(mix.rgb)
    }

    private fun reco(mix: Mix) = BeamLipsColorReco().also { fill(it, mix, true) }

    @Implementation
    protected fun canDispense(deviceId: Int, color: Color?): Boolean {
        val device = getDevice(deviceId) ?: return false
        if (links[deviceId]?.session != true) return false
        val target = BeamColors.lab(rgb(color))
        val mix = BeamColors.nearest(dispensableMixes(deviceId), target) ?: return false
        if (BeamColors.deltaE(mix.lab, target) > BeamColors.CLOSE) return false
        val carts = cartridges(device)
        return (0..2).all { mix.parts[it] == 0 || carts[it].currentVolume >= mix.parts[it] * STANDARD_DOSE / 100 }
    }

    @Implementation
    protected fun getColorUniverses(): List<*> = BeamColors.universes.map { u ->
        BeamLipsColorUniverse().apply {
            name = u.name
            formulaId0 = u.formulas[0].id
            formulaId1 = u.formulas[1].id
            formulaId2 = u.formulas[2].id
            color = colorOf(FloatArray(3) { c -> u.formulas.sumOf { it.rgb[c].toDouble() }.toFloat() / 3 })
        }
    }

    private fun wheels(deviceId: Int?, color: Color?): List<*> {
        val target = BeamColors.lab(rgb(color))
        val universe = deviceId?.let { links[it]?.universe }
        return BeamColors.universes.map { u ->
            val distance = BeamColors.nearest(u.mixes, target)!!.lab.let { BeamColors.deltaE(it, target) }
            val dispensable = if (deviceId == null) distance <= BeamColors.CLOSE else u.name == universe && canDispense(deviceId, color)
            BeamLipsPossibleSet(u.name, dispensable, BeamColors.rounded(distance))
        }.sortedBy { it.distance }
    }

    @Implementation
    protected fun findColorWheelsOffline(color: Color?): List<*> = wheels(null, color)

    @Implementation
    protected fun findColorWheels(deviceId: Int, color: Color?): List<*> = wheels(deviceId, color)

    /** distance: how many of the device's cartridges differ from that universe's set. */
    @Implementation
    protected fun findColorWheel(deviceId: Int, universeID: String?): BeamLipsPossibleSet? {
        val universe = BeamColors.universe(universeID) ?: return null
        val carts = getDevice(deviceId)?.let { cartridges(it) }
        val differing = (0..2).count { carts == null || !carts[it].isPresent || carts[it].formulaId != universe.formulas[it].id }
        return BeamLipsPossibleSet(universe.name, differing == 0 && carts!!.all { it.canDispenseWith }, differing)
    }

    /** 0 exact, 2 close, -1 no mix of the device's universe (or of any, offline) is close. */
    @Implementation
    protected fun matchColor(deviceId: Int, color: Color?, reco: BeamLipsColorReco?): Int {
        val target = BeamColors.lab(rgb(color))
        val best = BeamColors.nearest(candidates(deviceId), target) ?: return -1
        val distance = BeamColors.deltaE(best.lab, target)
        if (distance > BeamColors.CLOSE) return -1
        fill(reco, best, false)
        return if (distance <= BeamColors.EXACT) 0 else 2
    }

    /** The nearest mix of any universe: 0 exact, 2 otherwise. */
    @Implementation
    protected fun matchClosestColor(deviceId: Int, color: Color?, reco: BeamLipsColorReco?): Int {
        val target = BeamColors.lab(rgb(color))
        val best = BeamColors.nearest(BeamColors.universes.flatMap { it.mixes }, target) ?: return -1
        fill(reco, best, false)
        return if (BeamColors.deltaE(best.lab, target) <= BeamColors.EXACT) 0 else 2
    }

    /**
     * The device's own universe is tried first, then every universe. 0: exact (reco); 1: close in
     * the device's universe (reco) while another universe has it exactly (reco2); 2: close (reco);
     * beyond close, two predictions over every universe, the nearest mix and the nearest when
     * lightness counts half (photos vary in light): 4 when they agree (reco, reco2), 3 when they
     * differ (reco2); -1: nothing near.
     */
    @Implementation
    protected fun matchColorV2(deviceId: Int, color: Color?, reco: BeamLipsColorReco?, reco2: BeamLipsColorReco?): Int {
        val target = BeamColors.lab(rgb(color))
        val all = BeamColors.universes.flatMap { it.mixes }
        val own = BeamColors.nearest(candidates(deviceId), target) ?: return -1
        val best = BeamColors.nearest(all, target)!!
        val ownDistance = BeamColors.deltaE(own.lab, target)
        val bestDistance = BeamColors.deltaE(best.lab, target)
        if (ownDistance <= BeamColors.EXACT) {
            fill(reco, own, false)
            return 0
        }
        if (ownDistance <= BeamColors.CLOSE) {
            fill(reco, own, false)
            if (bestDistance > BeamColors.EXACT || best.universe == own.universe) return 2
            fill(reco2, best, false)
            return 1
        }
        if (bestDistance <= BeamColors.CLOSE) {
            fill(reco, best, false)
            return if (bestDistance <= BeamColors.EXACT) 0 else 2
        }
        if (bestDistance > BeamColors.FAR) return -1
        val tolerant = BeamColors.nearest(all, target, BeamColors::deltaELightTolerant)!!
        return if (BeamColors.deltaE(best.lab, tolerant.lab) <= BeamColors.CLOSE) {
            fill(reco, best, true)
            fill(reco2, tolerant, true)
            4
        } else {
            fill(reco2, tolerant, true)
            3
        }
    }

    /**
     * The mixes a look may use: those of the named universe, else of the universe a linked device's
     * cartridges make, else of every universe.
     */
    private fun lookMixes(universeName: String?): List<Mix> =
        BeamColors.universe(universeName)?.mixes
            ?: links.values.firstNotNullOfOrNull { BeamColors.universe(it.universe) }?.mixes
            ?: BeamColors.universes.flatMap { it.mixes }

    /**
     * For each target in turn, the nearest mix that is no shade already picked (delta E at least
     * EXACT from each), or failing that the nearest not picked: one distinct mix per target.
     */
    private fun pickDistinct(mixes: List<Mix>, targets: List<DoubleArray>): List<Mix> {
        val picked = ArrayList<Mix>()
        for (target in targets) {
            val sorted = mixes.sortedBy { BeamColors.deltaE(it.lab, target) }
            (sorted.firstOrNull { m -> picked.none { BeamColors.deltaE(it.lab, m.lab) < BeamColors.EXACT } }
                ?: sorted.firstOrNull { m -> picked.none { it.recipeId == m.recipeId } })?.let { picked += it }
        }
        return picked
    }

    private fun lch(l: Double, c: Double, h: Double): DoubleArray =
        BeamColors.labOfLch(l.coerceIn(10.0, 90.0), c, (h % 360 + 360) % 360)

    /** Recommendations in a universe for a skin colour: natural, rosy, bold and deep looks, four distinct shades. */
    private fun recommend(universeName: String?, skin: DoubleArray): List<*> {
        val (l, c, h) = BeamColors.lch(skin).toList()
        val looks = listOf(
            lch(l - 15, c + 15, h),
            lch(l - 20, c + 25, h - 15),
            lch(l - 35, max(c + 30, 50.0), 30.0),
            lch(l - 50, c + 10, 15.0)
        )
        return ArrayList(pickDistinct(lookMixes(universeName), looks).map { reco(it) })
    }

    /**
     * Recommendations for the colours picked on a photo (the stylist's pins), four distinct shades
     * of the universe in the order its result screen shows them: two that match the picked colours
     * (the nearest to the first and to the second pin, or with one pin, to it and to a deeper tone
     * of it), then two that clash with them (the nearest to the complementary hue and to a deeper,
     * split-complementary one of their mean).
     */
    private fun lookFor(universeName: String?, probes: List<DoubleArray>): List<*> {
        val mean = DoubleArray(3) { i -> probes.sumOf { it[i] } / probes.size }
        val (l, c, h) = BeamColors.lch(mean).toList()
        val first = BeamColors.lch(probes[0])
        val matching = listOf(
            probes[0],
            probes.getOrNull(1) ?: lch(first[0] - 15, first[1] + 15, first[2])
        )
        val clashing = listOf(
            lch(l, max(c, 40.0), h + 180),
            lch(l - 20, max(c, 50.0), h + 150)
        )
        return ArrayList(pickDistinct(lookMixes(universeName), matching + clashing).map { reco(it) })
    }

    /** probes: colours picked on the photo (or skin tone clusters). */
    @Implementation
    protected fun matchMyLook(simulationID: String?, skinToneClusters: List<*>?): List<*> {
        val labs = skinToneClusters.orEmpty().mapNotNull {
            when (it) {
                is Color -> BeamColors.lab(rgb(it))
                is Int -> BeamColors.lab(rgb(Color.valueOf(it)))
                is BeamLipsSkinToneCluster -> BeamColors.labOfLch(it.luminance.toDouble(), it.chroma.toDouble(), it.hue.toDouble())
                else -> null
            }
        }
        if (labs.isEmpty()) return ArrayList<BeamLipsColorReco>()
        return lookFor(simulationID, labs)
    }

    @Implementation
    protected fun matchMyLookSkin(simulationID: String?, skinTone: Color?): List<*> =
        if (skinTone == null) ArrayList<BeamLipsColorReco>() else recommend(simulationID, BeamColors.lab(rgb(skinTone)))

    /** Channel by channel median; null for no colours. */
    @Implementation
    protected fun getMedian(colors: List<*>?): Color? {
        val list = colors.orEmpty().filterIsInstance<Color>()
        if (list.isEmpty()) return null
        fun median(channel: (Color) -> Float): Float {
            val sorted = list.map(channel).sorted()
            val mid = sorted.size / 2
            return if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid - 1] + sorted[mid]) / 2
        }
        return Color.valueOf(median { it.red() }, median { it.green() }, median { it.blue() })
    }

    /** Lips area (outer minus inner mouth hull) against the face hull: thin, medium or full lips. */
    @Implementation
    protected fun findLipsCluster(item: BeamLipsFaceInformation?): BeamLipsCluster {
        fun area(field: String): Double {
            if (item == null) return 0.0
            val points = (BeamLipsFaceInformation::class.java.getDeclaredField(field).apply { isAccessible = true }.get(item) as List<*>)
                .filterIsInstance<Point>()
            return hullArea(points)
        }
        val lips = max(area("outerMouth") - area("innerMouth"), 0.0)
        val face = area("face")
        val ratio = if (face > 0) lips / face else 0.0
        return BeamLipsCluster().apply {
            when {
                lips == 0.0 -> { id = 0; name = "none" }
                ratio < 0.03 -> { id = 1; name = "thin" }
                ratio < 0.05 -> { id = 2; name = "medium" }
                else -> { id = 3; name = "full" }
            }
            area = lips.toFloat()
            quantity = (0.04 + ratio * 1.2).coerceIn(0.04, 0.12).toFloat()
        }
    }

    private fun hullArea(points: List<Point>): Double {
        val sorted = points.distinctBy { it.x to it.y }.sortedWith(compareBy({ it.x }, { it.y }))
        if (sorted.size < 3) return 0.0
        fun cross(o: Point, a: Point, b: Point) = (a.x - o.x).toLong() * (b.y - o.y) - (a.y - o.y).toLong() * (b.x - o.x)
        val hull = ArrayList<Point>()
        for (pass in 0..1) {
            val start = hull.size
            for (p in if (pass == 0) sorted else sorted.asReversed()) {
                while (hull.size >= start + 2 && cross(hull[hull.size - 2], hull[hull.size - 1], p) <= 0) hull.removeAt(hull.size - 1)
                hull += p
            }
            hull.removeAt(hull.size - 1)
        }
        var twice = 0L
        for (i in hull.indices) {
            val a = hull[i]
            val b = hull[(i + 1) % hull.size]
            twice += a.x.toLong() * b.y - b.x.toLong() * a.y
        }
        return abs(twice) / 2.0
    }

    /** Lightness bands and undertone (by hue) of a skin colour. */
    @Implementation
    protected fun findSkinToneCluster(skinTone: Color?): BeamLipsSkinToneCluster {
        val (l, c, h) = BeamColors.lch(BeamColors.lab(rgb(skinTone))).toList()
        val band = when {
            l > 75 -> 0
            l > 65 -> 1
            l > 55 -> 2
            l > 45 -> 3
            l > 35 -> 4
            else -> 5
        }
        val tone = when {
            h < 50 -> 0
            h <= 60 -> 1
            else -> 2
        }
        return BeamLipsSkinToneCluster().apply {
            id = band * 3 + tone + 1
            name = listOf("very light", "light", "medium", "tan", "deep", "very deep")[band] + " " + listOf("cool", "neutral", "warm")[tone]
            luminance = l.toFloat()
            chroma = c.toFloat()
            hue = h.toFloat()
        }
    }

    companion object {
        private const val DAY = 24 * 3600 * 1000L
        /** The dose (mL) canDispense checks the cartridges' fill against. */
        private const val STANDARD_DOSE = 0.08f
    }
}
