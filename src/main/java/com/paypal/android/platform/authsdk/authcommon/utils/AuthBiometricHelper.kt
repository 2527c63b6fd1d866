/*
 * Works out which device-binding schemes the device can support, using two checks: whether a
 * strong biometric authenticator is usable and whether a secure lock screen is set.
 * getBindSchemeAvailable combines both results into a comma-separated list of scheme keys.
 */
package com.paypal.android.platform.authsdk.authcommon.utils

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

/**
 * True only when BiometricManager reports BIOMETRIC_SUCCESS for strong-class biometrics; missing
 * hardware or no enrolment gives false.
 */
fun canUseBiometricHardwareAuthenticate(context: Context) = BiometricManager.from(context)
    .canAuthenticate(BIOMETRIC_STRONG)
    .let { result -> result == BIOMETRIC_SUCCESS }

/**
 * KeyguardManager.isDeviceSecure exists only from API 23, so older devices are treated as having
 * no lock.
 */
fun isDeviceLockOn(context: Context) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
    } else false

fun getBindSchemeAvailable(context: Context): String? {
    val isDeviceLockOn = isDeviceLockOn(context)
    val canUseBiometricHardwareAuthenticate = canUseBiometricHardwareAuthenticate(context)
    // Both checks true gives all three keys,
    // "crypto:kmli,biometric:fingerprint,biometric:deviceauth"; lock only gives the crypto key;
    // biometrics only gives the two biometric keys; neither gives "none", so the result is never
    // null despite the nullable type.
    return if (isDeviceLockOn && canUseBiometricHardwareAuthenticate) {
        "$LLS_LOGIN_RISK_KEY,$BIOMETRIC_FINGERPRINT_RISK_KEY,$BIOMETRIC_DEVICEAUTH_RISK_KEY"
    } else if (isDeviceLockOn) {
        LLS_LOGIN_RISK_KEY
    } else if (canUseBiometricHardwareAuthenticate) {
        "$BIOMETRIC_FINGERPRINT_RISK_KEY,$BIOMETRIC_DEVICEAUTH_RISK_KEY"
    } else {
        NONE_RISK_KEY
    }
}

private const val LLS_LOGIN_RISK_KEY = "crypto:kmli"
private const val BIOMETRIC_FINGERPRINT_RISK_KEY = "biometric:fingerprint"
private const val BIOMETRIC_DEVICEAUTH_RISK_KEY = "biometric:deviceauth"
private const val NONE_RISK_KEY = "none"
