// The package-detail screen's state as packagedetail.PackageDetailViewModel publishes it (written from it): idle, loading, the package with its ban flag and freemium share offer, or an error message.
package packagedetail

import com.calralia.sdk.model.Package

sealed interface PackageDetailState {
    data object Idle : PackageDetailState
    data object Loading : PackageDetailState
    data class Content(val value: PackageDetails) : PackageDetailState
    data class Error(val message: String) : PackageDetailState
}

data class PackageDetails(
    val pack: Package,
    val isBanned: Boolean,
    val shareLabel: FreemiumShareOption,
) {
    /** Whether a freemium package offers sharing: its text and button label, or nothing. */
    sealed interface FreemiumShareOption {
        data class Available(val title: String, val buttonLabel: String) : FreemiumShareOption
        data object None : FreemiumShareOption
    }
}
