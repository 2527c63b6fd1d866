/*
 * Converts a local package group: the image goes through toImage and each package, in order,
 * through toPackage.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PackageLocalEntity
import com.calralia.sdk.model.PackageLocal

internal fun PackageLocalEntity.toPackageLocal(): PackageLocal = PackageLocal(
    id = this.id,
    title = this.title,
    image = this.image.toImage(),
    packages = this.packages.map { it.toPackage() },
    slug = this.slug
)
