/*
 * Models the outcome of loading package data as four cases and derives shared read-only flags from
 * whichever case holds, so callers can read them without matching on the type. Loading and Error
 * give false or null for every flag.
 */
package app.packages3

import app.userpackage.UserPackageData
import kotlinx.collections.immutable.ImmutableList

sealed interface PackageState {
    /**
     * Only Packages can report true; NoActivePackages is always false here.
     */
    val hasActive: Boolean
        get() = when (this) {
            is NoActivePackages -> false
            is Packages -> hasActivePackages
            Loading -> false
            Error -> false
        }

    val recycled: Boolean
        get() = when (this) {
            is NoActivePackages -> isRecycled
            is Packages -> false
            Loading -> false
            Error -> false
        }

    /**
     * Non-null only for NoActivePackages; activationUntil below is its counterpart for Packages.
     */
    val gracePeriodInfo: String?
        get() = when (this) {
            is NoActivePackages -> gracePeriod
            is Packages -> null
            Loading -> null
            Error -> null
        }

    /**
     * Both data cases carry their own expired flag, so expiry can hold whether or not active
     * packages exist.
     */
    val hasExpired: Boolean
        get() = when (this) {
            is NoActivePackages -> hasExpiredPackages
            is Packages -> hasExpiredPackages
            Loading -> false
            Error -> false
        }

    val activationUntil: String?
        get() = when (this) {
            is NoActivePackages -> null
            is Packages -> activationUntilInfo
            Loading -> null
            Error -> null
        }

    data object Error : PackageState

    data object Loading : PackageState

    data class NoActivePackages(
        val hasExpiredPackages: Boolean,
        val gracePeriod: String?,
        val isRecycled: Boolean,
        val delivery: DeliveryStatus
    ) : PackageState

    data class Packages(
        val userPackages: ImmutableList<UserPackageData>,
        val hasExpiredPackages: Boolean,
        val hasActivePackages: Boolean,
        val activationUntilInfo: String?,
        val delivery: DeliveryStatus
    ) : PackageState
}
