package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.setAppTourDeviceManagerDone
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion
import com.obsavia.loreal.PersoLips.utils.setSignInDone

/**
 * The way to the device manager while home stops at its creation: a signed-in user pairs the
 * dispenser, primes once, switches it off, and priming's "Prime again" raises the "Device not connected"
 * dialog, whose "Open device manager" starts DeviceManagementActivity. A new set of cartridges is loaded,
 * the dispenser is switched on again and the device manager connects to it.
 */
fun Phone.toDeviceManager(): Phone {
    setSelectedRegion(Region.FRANCE)
    setSignInDone(true)
    setAppTourDeviceManagerDone(true)
    start()
    listOf(
        "wait 2500", "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700"
    ).forEach { act(it) }
    pairAndConfirmCartridges()
    act("tap tv_begin_priming")
    repeatUntil("wait 500") { screen().contains("\"Yes\"") }
    listOf("dispenser off", "wait 1000", "tap Prime again", "wait 700").forEach { act(it) }
    check(screen().contains("Device not connected")) { screen() }
    listOf("tap Open device manager", "wait 700", "dispenser insert all red", "dispenser on").forEach { act(it) }
    repeatUntil("wait 500") { screen().contains("Do it later") }
    listOf("tap Do it later", "wait 700").forEach { act(it) }
    return this
}

/**
 * From the start: a new user picks a region, passes the pairing intro and grants Bluetooth, and the scan begins.
 * With [deniedFirstAndBluetoothOff], the phone's Bluetooth is off and the user first denies the access, cancels
 * the app's explanation and asks again; after the grant, the phone's own prompt turns Bluetooth on.
 */
fun Phone.toScan(deniedFirstAndBluetoothOff: Boolean = false): Phone {
    start()
    listOf(
        "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
        "tap Start now", "wait 700", "tap tv_next", "wait 700"
    ).forEach { act(it) }
    if (deniedFirstAndBluetoothOff) {
        listOf("bluetooth off", "tap pairing_bluetooth_access_text", "deny", "wait 700", "tap Cancel", "wait 700").forEach { act(it) }
    }
    listOf("tap pairing_bluetooth_access_text", "grant", "wait 700").forEach { act(it) }
    if (deniedFirstAndBluetoothOff) listOf("grant", "wait 700").forEach { act(it) }
    return this
}

/**
 * On the scan: switches the dispenser on in pairing mode, waits for the found device's "Okay", finishes the
 * cartridge-load step and confirms it.
 */
fun Phone.pairAndConfirmCartridges(): Phone {
    act("dispenser on pairing")
    repeatUntil("wait 500") { screen().contains("\"Okay\"") }
    act("tap Okay")
    repeatUntil("tap Finish") { screen().contains("tv_confirm") }
    listOf("tap tv_confirm", "wait 1000").forEach { act(it) }
    return this
}

/**
 * From the start: a new user pairs the dispenser (holding red cartridges when [redSet]), primes it, and takes
 * pairing's "Create my first shade" to the picker, granting or denying the camera. Steps that wait on the
 * dispenser are repeated until the screen shows their result.
 */
fun Phone.toPicker(redSet: Boolean = false, grant: Boolean = true): Phone {
    toScan()
    if (redSet) act("dispenser insert all red 100")
    pairAndConfirmCartridges()
    act("tap tv_begin_priming")
    repeatUntil("wait 500") { screen().contains("\"Yes\"") }
    listOf(
        "wait 1000", "tap Yes", "wait 1500", "tap priming_progress_tube_0", "wait 700", "tap priming_progress_tube_1", "wait 700",
        "tap priming_progress_tube_2", "wait 700", "tap tv_action_one"
    ).forEach { act(it) }
    repeatUntil("wait 500") { screen().contains("tv_priming_complete") }
    repeatUntil("tap tv_ok") { screen().contains("tv_next") }
    repeatUntil("tap tv_next") { screen().contains("Create my first shade") }
    listOf("tap Create my first shade", "wait 2000", "tap Allow camera access", if (grant) "grant" else "deny", "wait 4000").forEach { act(it) }
    return this
}

/** Repeats an action (a tap the app may not take yet, or a wait) until the screen shows what is wanted. */
fun Phone.repeatUntil(action: String, tries: Int = 30, done: () -> Boolean) {
    repeat(tries) {
        if (done()) return
        runCatching { act(action) }
        waitFor(700)
    }
    check(done()) { screen() + "\ndispenser: " + act("dispenser") }
}
