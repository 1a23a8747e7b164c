/*
 * Stand-in for the lip-colour dispenser itself (the hardware), for the start's driver and tests.
 * Each simulated device advertises over Robolectric's Bluetooth shadows to the scans that the app's
 * BleManager starts (manufacturer id 0xFACE, name PERSO-xxxx), accepts the GATT link BleManager
 * opens (Nordic UART service: frames written to RX, answers notified on TX) and speaks the frame
 * protocol of BeamFrames. It holds its own state: id, firmware, pairing mode and bond, travel mode,
 * lid, battery, three cartridges (formula, colour, fill, expiry, primed), dispensing button, and
 * reports changes the way a connected device would.
 *
 * Driver actions (Phone passes every line whose first word is "dispenser"; an optional device
 * number 1, 2, ... may follow it, 1 when left out):
 *   dispenser [n]                         show the device's state
 *   dispenser [n] on [pairing]            power on, in pairing mode with "pairing"
 *   dispenser [n] off                     power off (drops the link)
 *   dispenser [n] lid open|close
 *   dispenser [n] insert <slot 1-3|all> <formula (N1, MA_100, ...) or universe (red, nude, ...)> [fill%] [expired]
 *   dispenser [n] remove <slot 1-3|all>
 *   dispenser [n] empty <slot 1-3|all>
 *   dispenser [n] battery <percent> [charging]
 *   dispenser [n] stall <slot 1-3>        the next motor run on that slot stalls
 * A new device holds a full, unprimed red set (R1, R2, R3).
 */
package com.obsavia.loreal.PersoLips.host

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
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
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.UUID
import kotlin.math.min
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

object Dispenser {
    private val NUS = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
    private val NUS_RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
    private val NUS_TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
    private val CCC = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    private const val MANUFACTURER_ID = 0xFACE
    private const val FIRMWARE = "2.1.0"
    private const val DAY = 24 * 3600 * 1000L
    /**
     * Every scan result in this stub carries this same fixed signal strength, whereas a real
     * radio's reading varies with distance and surroundings.
     */
    private const val RSSI = -55
    private const val TX_POWER = -59

    private val devices = sortedMapOf<Int, Device>()
    /** The scanners the app has started scans on, told about by ShadowDispenserScanner. */
    private val scanners = LinkedHashSet<ShadowBluetoothLeScanner>()
    private var tags = 0
    private var handler: Handler? = null
    private val main: Handler
        get() = handler?.takeIf { it.looper == Looper.getMainLooper() }
            ?: Handler(Looper.getMainLooper()).also { handler = it }

    /** Carries out a driver line that starts with "dispenser"; null for any other line. */
    fun act(words: List<String>): String? {
        if (words[0] != "dispenser") return null
        val number = words.getOrNull(1)?.toIntOrNull()
        val at = if (number != null) 2 else 1
        val device = devices.getOrPut(number ?: 1) { Device(number ?: 1) }
        val args = words.drop(at + 1)
        return when (words.getOrNull(at)) {
            null, "status" -> device.describe()
            "on" -> device.powerOn(args.firstOrNull() == "pairing")
            "off" -> device.powerOff()
            "lid" -> when (args.firstOrNull()) {
                "open" -> device.lid(true)
                "close" -> device.lid(false)
                else -> "usage: dispenser lid open|close"
            }
            "insert" -> device.insert(args)
            "remove" -> device.slots(args) { device.cartridges[it] = null }
            "empty" -> device.slots(args) { device.cartridges[it]?.current = 0f }
            "battery" -> device.battery(args)
            "stall" -> device.slots(args, report = false) { device.stalls += it }
            else -> "unknown dispenser action: ${words[at]}"
        }
    }

    /** Called when the app starts a scan: every device that is on answers it at once. */
    fun scanStarted(scanner: ShadowBluetoothLeScanner) {
        scanners += scanner
        devices.values.forEach { it.advertiseSoon() }
    }

    /** The phone's Bluetooth went off: every link drops, the devices stay on. */
    fun radioOff() = devices.values.forEach { it.dropLink() }

    /** Forgets every simulated device and scan (between tests). */
    fun reset() {
        devices.values.forEach { it.powerOff() }
        devices.clear()
        scanners.clear()
        handler = null
    }

    class Cartridge(val formula: Formula, fill: Int, expired: Boolean) {
        private val serial = ++tags
        val tag = String.format("04 5A %02X %02X %02X 80 00", serial shr 16 and 0xFF, serial shr 8 and 0xFF, serial and 0xFF)
        val batch = String.format("B%05d", serial)
        val usable = 2.0f
        var current = usable * fill.coerceIn(0, 100) / 100
        val produced = System.currentTimeMillis() - 30 * DAY
        val expires = System.currentTimeMillis() + if (expired) -DAY else 540 * DAY
        var opened = 0L
        var lastUse = 0L
        var primed = false
        var pending = false

        fun describe() = "${formula.name} (${formula.id}) ${(current * 100 / usable).toInt()}%" +
            (if (System.currentTimeMillis() > expires) " expired" else "") +
            (if (primed) "" else if (pending) " priming pending" else " not primed")
    }

    class Device(val number: Int) {
        val id = 0x3C1E0A00 + number
        private val address = String.format("C4:4C:%02X:%02X:%02X:%02X", id ushr 24, id shr 16 and 0xFF, id shr 8 and 0xFF, id and 0xFF)
        private val name = String.format("PERSO-%04X", id and 0xFFFF)
        private var powered = false
        private var pairing = false
        private var travel = false
        private var lidOpen = false
        private var battery = 80
        private var charging = false
        private var buttonEnabled = true
        private var lidOpenCount = 0
        private var offlineDispenses = 0
        private var sinceClean = 0
        private var sincePurge = 0
        /** The token of the phone this device is paired with. */
        private var bond: String? = null
        val cartridges = arrayOf<Cartridge?>(
            Cartridge(BeamColors.formula("R1")!!, 100, false),
            Cartridge(BeamColors.formula("R2")!!, 100, false),
            Cartridge(BeamColors.formula("R3")!!, 100, false)
        )
        val stalls = HashSet<Int>()
        private var gatt: BluetoothGatt? = null
        private var tx: BluetoothGattCharacteristic? = null
        private var session = false
        /** Bumped to cancel the motor run in progress. */
        private var run = 0
        private var running = -1
        private val tick = Runnable { advertise() }

        fun describe(): String = String.format("dispenser %d (id %08X, %s): ", number, id, name) +
            (if (!powered) "off" else "on" + (if (pairing) ", pairing mode" else "") +
                (if (session) ", connected" else if (gatt != null) ", linking" else "")) +
            ", lid ${if (lidOpen) "open" else "closed"}, battery $battery%${if (charging) " charging" else ""}" +
            (if (travel) ", travel mode" else "") + ", cartridges: " +
            cartridges.mapIndexed { i, c -> "${i + 1} ${c?.describe() ?: "none"}" }.joinToString(", ")

        fun powerOn(pairingMode: Boolean): String {
            powered = true
            if (pairingMode) pairing = true
            advertiseSoon()
            return describe()
        }

        fun powerOff(): String {
            powered = false
            pairing = false
            cancelRun()
            session = false
            main.removeCallbacks(tick)
            gatt?.let {
                gatt = null
                val shadow = Shadow.extract<ShadowBluetoothGatt>(it)
                if (shadow.isConnected) shadow.notifyDisconnection(address)
            }
            return describe()
        }

        fun dropLink() {
            gatt?.let { val shadow = Shadow.extract<ShadowBluetoothGatt>(it); if (shadow.isConnected) shadow.notifyDisconnection(address) }
        }

        fun lid(open: Boolean): String {
            if (open == lidOpen) return describe()
            lidOpen = open
            if (!powered || !session) {
                if (open) lidOpenCount++
                return describe()
            }
            if (open) {
                lidOpenCount++
                if (running >= 0) {
                    val kind = running
                    cancelRun()
                    end(kind, false, FloatArray(3))
                }
                send(LID) { writeBoolean(true) }
                if (travel) send(TRAVEL_EVENT)
            } else {
                status()
            }
            return describe()
        }

        fun insert(args: List<String>): String {
            val slot = args.getOrNull(0) ?: return "usage: dispenser insert <slot 1-3|all> <formula|universe> [fill%] [expired]"
            val what = args.getOrNull(1) ?: return "usage: dispenser insert <slot 1-3|all> <formula|universe> [fill%] [expired]"
            val fill = args.drop(2).firstNotNullOfOrNull { it.removeSuffix("%").toIntOrNull() } ?: 100
            val expired = "expired" in args
            val universe = BeamColors.universe(what)
            val ports = if (slot == "all") listOf(0, 1, 2) else listOfNotNull(slot.toIntOrNull()?.minus(1)?.takeIf { it in 0..2 })
            if (ports.isEmpty()) return "no slot $slot (1-3 or all)"
            for (port in ports) {
                val formula = universe?.formulas?.get(port) ?: BeamColors.formula(what)
                    ?: return "unknown cartridge $what (formulas: ${BeamColors.formulas.joinToString(" ") { it.name }}; universes: ${BeamColors.universes.joinToString(" ") { it.name }})"
                cartridges[port] = Cartridge(formula, fill, expired)
            }
            return changed(true)
        }

        fun slots(args: List<String>, report: Boolean = true, change: (Int) -> Unit): String {
            val slot = args.getOrNull(0)
            val ports = if (slot == "all") listOf(0, 1, 2) else listOfNotNull(slot?.toIntOrNull()?.minus(1)?.takeIf { it in 0..2 })
            if (ports.isEmpty()) return "no slot ${slot ?: ""} (1-3 or all)"
            ports.forEach(change)
            return changed(report)
        }

        private fun changed(report: Boolean): String {
            if (report && session && !lidOpen) status()
            return describe()
        }

        fun battery(args: List<String>): String {
            val level = args.getOrNull(0)?.removeSuffix("%")?.toIntOrNull()?.coerceIn(0, 100)
                ?: return "usage: dispenser battery <percent> [charging]"
            val before = battery
            battery = level
            charging = "charging" in args
            if (session) {
                send(BATTERY) { writeByte(battery); writeBoolean(charging) }
                if (battery <= 15 && before > 15 && !charging) send(BATTERY_ALARM) { writeByte(15) }
            }
            if (battery == 0 && !charging) powerOff()
            return describe()
        }

        // ------------------------------------------------------------------ radio

        fun advertiseSoon() {
            main.removeCallbacks(tick)
            if (powered) main.post(tick)
        }

        /** Answers the running scans once a second while on; a linked device stays silent. */
        private fun advertise() {
            if (!powered) return
            val callbacks = scanners.flatMap { it.scanCallbacks }.distinct()
            // With no scan running, the tick stops and only scanStarted, powerOn or a dropped link
            // posts it again; a real Bluetooth peripheral cannot see passive scans and advertises
            // without knowing whether anyone listens.
            if (callbacks.isEmpty()) return
            if (!linked()) {
                val result = scanResult()
                callbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
            }
            main.postDelayed(tick, 1000)
        }

        private fun linked(): Boolean = gatt?.let { !Shadow.extract<ShadowBluetoothGatt>(it).isClosed } ?: false

        private fun scanResult(): ScanResult {
            val manager = RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val device = manager.adapter.getRemoteDevice(address)
            Shadow.extract<ShadowBluetoothDevice>(device).setGattConnectionInterceptor { onGatt(it) }
            val payload = ByteArrayOutputStream().apply {
                DataOutputStream(this).apply {
                    writeBytes("BL")
                    writeInt(id)
                    writeByte((if (pairing) 1 else 0) or (if (travel) 2 else 0) or (if (charging) 4 else 0))
                    writeByte(battery)
                    writeByte(1)
                    FIRMWARE.split(".").take(2).forEach { writeByte(it.toInt()) }
                }
            }.toByteArray()
            val advertisement = ByteArrayOutputStream().apply {
                write(byteArrayOf(2, 0x01, 0x06))
                write(name.length + 1); write(0x09); write(name.toByteArray())
                write(payload.size + 3); write(0xFF); write(MANUFACTURER_ID and 0xFF); write(MANUFACTURER_ID shr 8); write(payload)
            }.toByteArray()
            return ScanResult(
                device, 0x13, BluetoothDevice.PHY_LE_1M, ScanResult.PHY_UNUSED, ScanResult.SID_NOT_PRESENT,
                TX_POWER, RSSI, ScanResult.PERIODIC_INTERVAL_NOT_PRESENT, ScanRecord.parseFromBytes(advertisement),
                SystemClock.elapsedRealtimeNanos()
            )
        }

        /** The app called connectGatt: offer the UART service and complete the link a moment later. */
        private fun onGatt(link: BluetoothGatt) {
            if (!powered) return
            val shadow = Shadow.extract<ShadowBluetoothGatt>(link)
            shadow.gattCallback = Link(shadow.gattCallback, link)
            val rx = BluetoothGattCharacteristic(NUS_RX, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
            val notify = BluetoothGattCharacteristic(NUS_TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            notify.addDescriptor(BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            val service = BluetoothGattService(NUS, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(rx)
            service.addCharacteristic(notify)
            shadow.addDiscoverableService(service)
            shadow.allowCharacteristicNotification(notify)
            gatt = link
            tx = notify
            session = false
            main.post { if (gatt === link && powered && !shadow.isClosed) shadow.notifyConnection(address) }
        }

        private fun linkDown(link: BluetoothGatt) {
            if (gatt !== link) return
            gatt = null
            session = false
            cancelRun()
            advertiseSoon()
        }

        /** Sits between the phone's GATT stack and the app's callback to hear writes and link loss. */
        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        private inner class Link(private val app: BluetoothGattCallback, private val own: BluetoothGatt) : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) linkDown(own)
                app.onConnectionStateChange(gatt, status, newState)
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                characteristic.value?.copyOf()?.let { frame -> main.post { if (this@Device.gatt === own) received(frame) } }
                app.onCharacteristicWrite(gatt, characteristic, status)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)
            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(gatt, descriptor, status)
            override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) = app.onCharacteristicChanged(gatt, characteristic)
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) = app.onCharacteristicRead(gatt, characteristic, status)
            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)
        }

        @Suppress("DEPRECATION")
        private fun send(op: Int, body: DataOutputStream.() -> Unit = {}) {
            val link = gatt ?: return
            val notify = tx ?: return
            val shadow = Shadow.extract<ShadowBluetoothGatt>(link)
            if (!shadow.isConnected) return
            notify.value = BeamFrames.frame(op, body)
            // The frame goes straight to the app's callback whether or not the app has enabled
            // notifications. Under the Bluetooth GATT rules, a server notifies only after the
            // client has set the characteristic's configuration descriptor.
            shadow.gattCallback.onCharacteristicChanged(link, notify)
        }

        // ------------------------------------------------------------------ protocol

        private fun received(frame: ByteArray) {
            if (!powered) return
            val input = BeamFrames.open(frame)
            val op = input.readUnsignedByte()
            if (op != HELLO && !session) return
            when (op) {
                HELLO -> {
                    input.readUTF()
                    val token = input.readUTF()
                    if (pairing || (bond != null && token == bond)) {
                        if (pairing) bond = UUID.randomUUID().toString()
                        pairing = false
                        session = true
                        val bondToken = bond!!
                        send(HANDSHAKE) {
                            writeUTF(bondToken); writeUTF(FIRMWARE); writeInt(offlineDispenses); writeInt(lidOpenCount); writeBoolean(travel)
                        }
                        offlineDispenses = 0
                    } else {
                        send(HANDSHAKE_ERROR)
                    }
                }
                GET_STATUS -> status()
                OPERATE -> operate(input.readUnsignedByte(), input.readUnsignedByte())
                DISPENSE -> dispense(FloatArray(3) { input.readFloat() })
                SET_TRAVEL -> {
                    travel = input.readBoolean()
                    send(TRAVEL) { writeBoolean(travel) }
                }
                GET_TRAVEL -> send(TRAVEL) { writeBoolean(travel) }
                FORGET -> { // the device drops its bond and the phone's link with it
                    bond = null
                    gatt?.let { link -> Shadow.extract<ShadowBluetoothGatt>(link).takeIf { it.isConnected }?.notifyDisconnection(address) }
                }
                BYE -> session = false
                GET_VENDOR -> send(VENDOR) {
                    writeUTF("Simulated dispenser"); writeUTF("PL-SIM"); writeUTF(String.format("SIM%08X", id))
                    writeUTF("B"); writeUTF(FIRMWARE); writeUTF(FIRMWARE); writeUTF("1")
                }
                SET_BUTTON -> {
                    buttonEnabled = input.readBoolean()
                    send(BUTTON) { writeBoolean(buttonEnabled) }
                }
                GET_BUTTON -> send(BUTTON) { writeBoolean(buttonEnabled) }
                LOCK -> send(LOCKED)
                GET_NFC -> tags()
            }
        }

        /** Everything the phone needs to know: battery, lid, the three cartridges, flags. */
        private fun status() {
            send(BATTERY) { writeByte(battery); writeBoolean(charging) }
            send(LID) { writeBoolean(lidOpen) }
            for (port in 0..2) send(CARTRIDGE) {
                writeByte(port)
                val c = cartridges[port]
                writeBoolean(c != null)
                if (c != null) {
                    writeUTF(c.formula.id); writeUTF(c.tag); writeUTF(c.batch)
                    c.formula.rgb.forEach { writeFloat(it) }
                    writeFloat(c.usable); writeFloat(c.current)
                    writeLong(c.produced); writeLong(c.expires); writeLong(c.opened); writeLong(c.lastUse)
                    writeByte((if (c.primed) PRIMED else 0) or (if (c.pending) PRIMING_PENDING else 0))
                }
            }
            tags()
            send(STATUS_END) { writeBoolean(travel); writeBoolean(sinceClean >= 10); writeBoolean(sincePurge >= 25) }
        }

        private fun tags() {
            cartridges.forEachIndexed { port, c -> if (c != null) send(TELEMETRY) { writeUTF("C$port.TAGID"); writeUTF(c.tag) } }
        }

        private fun end(kind: Int, completed: Boolean, volumes: FloatArray) = send(OPERATION_END) {
            writeByte(kind); writeBoolean(completed); volumes.forEach { writeFloat(it) }
        }

        /** Refuses what a lid, travel lock or running motor forbids; true when it may go on. */
        private fun free(kind: Int): Boolean {
            when {
                running >= 0 -> send(BUSY)
                lidOpen -> { send(LID) { writeBoolean(true) }; end(kind, false, FloatArray(3)) }
                travel -> { send(TRAVEL_EVENT); end(kind, false, FloatArray(3)) }
                else -> return true
            }
            return false
        }

        private fun operate(kind: Int, mask: Int) {
            if (!free(kind)) return
            val now = System.currentTimeMillis()
            val ports = if (kind == CLEAN || kind == PURGE) listOf(0, 1, 2) else (0..2).filter { mask shr it and 1 != 0 }
            if (kind == CARE || ports.isEmpty() || ports.any { cartridges[it].let { c -> c == null || c.current <= 0f || now > c.expires } }) {
                end(kind, false, FloatArray(3))
                status()
                return
            }
            val volumes = FloatArray(3) { port ->
                val c = cartridges[port]
                if (port !in ports || c == null) 0f else min(c.current, when (kind) {
                    PRIME -> 0.06f
                    EXTRA_PRIME -> 0.03f
                    FLUSH -> 0.05f
                    CLEAN -> if (c.primed) 0.01f else 0.06f
                    PURGE -> 0.08f
                    else -> 0f
                })
            }
            motor(kind, ports, volumes, 3000) {
                for (port in ports) {
                    val c = cartridges[port]!!
                    c.current -= volumes[port]
                    c.primed = kind != RESET
                    c.pending = false
                    if (c.primed && c.opened == 0L) c.opened = System.currentTimeMillis()
                }
                if (kind == CLEAN) sinceClean = 0
                if (kind == PURGE) sincePurge = 0
                true
            }
        }

        private fun dispense(volumes: FloatArray) {
            if (!free(LIPS)) return
            val ports = (0..2).filter { volumes[it] > 0f }
            val now = System.currentTimeMillis()
            if (ports.any { cartridges[it].let { c -> c == null || !c.primed || c.current <= 0f || now > c.expires } }) {
                end(LIPS, false, FloatArray(3))
                status()
                return
            }
            send(DISPENSE_START) { volumes.forEach { writeFloat(it) } }
            val given = FloatArray(3) { min(volumes[it], cartridges[it]?.current ?: 0f) }
            motor(LIPS, ports, given, 2000 + (given.sum() * 10000).toLong()) {
                for (port in ports) {
                    val c = cartridges[port]!!
                    c.current = (c.current - given[port]).coerceAtLeast(0f)
                    c.lastUse = System.currentTimeMillis()
                }
                sinceClean++
                sincePurge++
                ports.all { given[it] >= volumes[it] }
            }
        }

        /** Runs the motors; a stalled slot stops the run after a second. */
        private fun motor(kind: Int, ports: List<Int>, volumes: FloatArray, ms: Long, done: () -> Boolean) {
            val current = ++run
            running = kind
            val stalled = ports.firstOrNull { it in stalls }
            if (stalled != null) {
                stalls -= stalled
                main.postDelayed({
                    if (run == current) {
                        running = -1
                        cartridges[stalled]?.let { if (!it.primed) it.pending = true }
                        send(MOTOR) { writeByte(stalled); writeByte(MOTOR_STALL) }
                        end(kind, false, FloatArray(3))
                        status()
                    }
                }, 1000)
                return
            }
            main.postDelayed({
                if (run == current) {
                    running = -1
                    end(kind, done(), volumes)
                    status()
                }
            }, ms)
        }

        private fun cancelRun() {
            run++
            running = -1
        }
    }
}
