// Stand-in for FingerprintJS's fingerprint-android (JitPack only): the device id and fingerprint that freemium.DeviceFingerprintProvider reads.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

/** The device's ids, as the library hands them to getDeviceId's listener. */
class DeviceIdResult(val deviceId: String, val gsfId: String, val androidId: String, val mediaDrmId: String)

class Fingerprinter internal constructor(private val context: Context) {
    enum class Version { V_1, V_2, V_3, V_4, V_5 }

    /** The device id is the secure Android id (no Google services id or DRM id here). */
    @SuppressLint("HardwareIds")
    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        listener(DeviceIdResult(androidId, "", androidId, ""))
    }

    /** A hash of the device's hardware and OS build signals. */
    fun getFingerprint(version: Version, listener: (String) -> Unit) {
        val signals = listOf(Build.MANUFACTURER, Build.MODEL, Build.BRAND, Build.DEVICE, Build.BOARD, Build.HARDWARE, Build.VERSION.SDK_INT.toString())
        val digest = MessageDigest.getInstance("SHA-256").digest(signals.joinToString("|").toByteArray())
        listener(digest.joinToString("") { "%02x".format(it) })
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext ?: context)
}
