/*
 * Stand-in for the dispenser's proprietary frame protocol, shared by the simulated dispenser
 * (Dispenser) and the stand-in for the native library beam_sdk (ShadowBeamLipsController). A frame
 * is one opcode byte followed by its fields in java.io.DataOutput order; the phone writes frames to
 * the RX characteristic and the device answers with notifications on TX.
 */
package com.obsavia.loreal.PersoLips.host

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

object BeamFrames {
    // phone -> device
    const val HELLO = 0x01          // phone id, bond token ("" when none)
    const val GET_STATUS = 0x02
    const val OPERATE = 0x03        // operation, port mask
    const val DISPENSE = 0x04       // volume per port (mL) x3
    const val SET_TRAVEL = 0x05     // enabled
    const val GET_TRAVEL = 0x06
    const val FORGET = 0x07
    const val BYE = 0x08
    const val GET_VENDOR = 0x09
    const val SET_BUTTON = 0x0A     // enabled
    const val GET_BUTTON = 0x0B
    const val LOCK = 0x0C
    const val GET_NFC = 0x0D

    // device -> phone
    const val HANDSHAKE = 0x81      // bond token, firmware, offline dispenses, lid open count, travel mode
    const val HANDSHAKE_ERROR = 0x82
    const val BATTERY = 0x83        // level, charging
    const val CARTRIDGE = 0x84      // port, present [formula, tag, batch, r, g, b, usable, current, produced, expires, opened, last use, flags]
    const val LID = 0x85            // open
    const val STATUS_END = 0x86     // travel mode, needs cleaning, needs maintenance
    const val DISPENSE_START = 0x87 // volume per port (mL) x3
    const val OPERATION_END = 0x88  // operation, completed, dispensed volume per port (mL) x3
    const val MOTOR = 0x89          // port, code
    const val TRAVEL = 0x8A         // enabled
    const val TRAVEL_EVENT = 0x8B
    const val VENDOR = 0x8C         // manufacturer, model, serial, hardware, firmware, software, mechanical
    const val BUTTON = 0x8D         // enabled
    const val BUSY = 0x8E
    const val LOCKED = 0x8F
    const val TELEMETRY = 0x90      // key, value (string)
    const val BATTERY_ALARM = 0x91  // level

    // operations (OPERATE and OPERATION_END)
    const val LIPS = 0
    const val PRIME = 1
    const val EXTRA_PRIME = 2
    const val FLUSH = 3
    const val CLEAN = 4
    const val PURGE = 5
    const val RESET = 6
    const val CARE = 7

    // CARTRIDGE flags
    const val PRIMED = 1
    const val PRIMING_PENDING = 2

    // MOTOR codes
    const val MOTOR_STALL = 1

    fun frame(op: Int, body: DataOutputStream.() -> Unit = {}): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply { writeByte(op); body(); flush() }
        return bytes.toByteArray()
    }

    fun open(frame: ByteArray): DataInputStream = DataInputStream(ByteArrayInputStream(frame))
}
