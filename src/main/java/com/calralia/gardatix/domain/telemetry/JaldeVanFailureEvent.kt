package com.calralia.gardatix.domain.telemetry

import com.calralia.gardatix.presentation.beforeinstall.PackageType

import sim.SimType

/**
 * Represents a SIM installation failure event for analytics tracking.
 *
 * @property failureReason Message describing the failure.
 * @property errorCode Error identifier.
 * @property specSubjectCode Specification subject code.
 * @property specReasonCode Specification reason code.
 * @property osDetailedCode OS detailed error code.
 * @property androidApiLevel Android API level.
 * @property deviceManufacturer Device manufacturer name.
 * @property deviceModel Device model identifier.
 * @property simType SIM type.
 * @property packageType Type of package being installed.
 * @property hasInternet Whether device had network connectivity.
 * @property attemptNumber Number of the installation attempt.
 */
internal data class JaldeVanFailureEvent(
    val failureReason: String?,
    val errorCode: String?,
    val specSubjectCode: String?,
    val specReasonCode: String?,
    val osDetailedCode: Int?,
    val androidApiLevel: Int,
    val deviceManufacturer: String,
    val deviceModel: String,
    val simType: SimType?,
    val packageType: PackageType?,
    val hasInternet: Boolean,
    val attemptNumber: Int,
) {
    /**
     * Empty companion object, present so extension functions can be declared on it.
     */
    companion object
}
