/*
 * Encrypts strings to bytes and back with a Themis SecureCell. Each call rebuilds the same key
 * from fixed parts and replaces the shared cell, so neither call depends on the other running
 * first. A null context is used on both sides, and a failed decryption yields an empty string.
 */
package com.obsavia.loreal.PersoLips.utils

import android.util.Log
import com.cossacklabs.themis.SecureCell
import com.cossacklabs.themis.SecureCellData
import com.cossacklabs.themis.SecureCellException
import com.obsavia.loreal.PersoLips.extensions.base64EncodedString

object EncryptionTools {

    lateinit var encryptionKey: ByteArray
    lateinit var cell: SecureCell
    private val encryptionContext: ByteArray? = null

    fun generateKey(): ByteArray {
        // The key is the Base64 text of three bytes, then the number 500, then two literal parts,
        // turned into UTF-8 bytes. The result is identical on every call.
        val byteArray =
            byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte()).base64EncodedString() + 500 + "KEY_PART_PLACEHOLDER_1" + "KEY_PART_PLACEHOLDER_2"
        return byteArray.encodeToByteArray()
    }

    fun encrypt(message: String): ByteArray {
        encryptionKey = generateKey()
        cell = SecureCell(encryptionKey, 0)
        val byteArray = message.encodeToByteArray()
        val protectedData = cell.protect(encryptionContext, byteArray)
        return protectedData.protectedData
    }

    fun decrypt(encryptedData: ByteArray): String {
        encryptionKey = generateKey()
        cell = SecureCell(encryptionKey, 0)
        try {
            val encryptedMessage = SecureCellData(encryptedData, null)
            return cell.unprotect(encryptionContext, encryptedMessage).decodeToString()
        } catch (e: SecureCellException) {
            Log.e("EncryptionEngine", "Failed to decrypt message, error")
            return ""
        }

    }

}
