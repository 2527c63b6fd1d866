/*
 * Guesses whether the app runs on an emulator by looking for known emulator markers inside the
 * android.os.Build fields. isEmulator joins two groups of checks with short-circuit OR, so one
 * matching marker is enough to return true and the checks after it are skipped. The object keeps
 * no state, and every call reads the Build fields again.
 */
package com.ixsafen.android.sdk.capture.internal.util

import android.annotation.SuppressLint
import android.os.Build
import java.util.Locale

object EmulatorDetector {

    @SuppressLint("HardwareIds")
    private fun isEmulatorByBuildProperties(): Boolean =
        Build.HARDWARE.run {
            // Inside run the receiver is Build.HARDWARE, so "goldfish" and "ranchu" must match its
            // exact case, while "vbox" and "qemu" are matched after lowercasing with Locale.ROOT;
            // the Build.ID prefix check is separate and ignores HARDWARE.
            contains("goldfish") // emulator
                || contains("ranchu") // emulator
                || lowercase(Locale.ROOT).contains("vbox") // Oracle VirtualBox
                || lowercase(Locale.ROOT).contains("qemu") // Quick Emulator
                || Build.ID.startsWith("FRF91")
        }

    private fun isEmulatorByHardware(): Boolean =
        Build.FINGERPRINT.run {
            // The receiver here is Build.FINGERPRINT, so a fingerprint that starts with "generic"
            // or contains "test-keys" in any case is enough on its own to return true.
            startsWith("generic")
                || lowercase(Locale.ROOT).contains("vbox")
                || lowercase(Locale.ROOT).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.lowercase(Locale.ROOT).contains("emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MODEL.contains("sdk_gphone")
                || Build.MANUFACTURER.contains("Genymotion")
                || isGoogleEmulator()
                || isGenericDevice()
                || "google_sdk" == Build.PRODUCT
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
        }

    /**
     * Both BRAND and DEVICE must start with "generic", and the match is case-sensitive.
     */
    private fun isGenericDevice(): Boolean =
        Build.BRAND.startsWith("generic")
            && Build.DEVICE.startsWith("generic")

    /**
     * MANUFACTURER and BRAND ignore case, but the "sdk" match on PRODUCT is case-sensitive.
     */
    private fun isGoogleEmulator(): Boolean =
        Build.MANUFACTURER.equals("Google", ignoreCase = true)
            && Build.BRAND.equals("google", ignoreCase = true)
            && Build.PRODUCT.contains("sdk")

    fun isEmulator(): Boolean =
        isEmulatorByHardware() || isEmulatorByBuildProperties()
}
