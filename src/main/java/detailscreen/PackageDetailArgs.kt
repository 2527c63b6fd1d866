// The package-detail screen's argument (written from PackageDetailFragment): the package id that the
// store's and the listing's actionToPackageDetail put under "package_id" as text.
package detailscreen

import android.os.Bundle

data class PackageDetailArgs(val id: String?) {
    companion object {
        fun fromBundle(bundle: Bundle): PackageDetailArgs = PackageDetailArgs(bundle.getString("package_id"))
    }
}
