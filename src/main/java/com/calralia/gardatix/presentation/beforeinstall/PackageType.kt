/*
 * Sorts a package into local, regional or global by operator type and region slug, and looks an
 * entry up by its stored value.
 */
package com.calralia.gardatix.presentation.beforeinstall

internal enum class PackageType(val value: String) {
    LOCAL("local"),
    REGIONAL("regional"),
    GLOBAL("global");

    companion object {
        /**
         * Operator type "local" wins over any slug; a null slug or "world" gives GLOBAL.
         */
        fun from(operatorType: String, regionSlug: String?): PackageType = when {
            operatorType == "local" -> LOCAL
            regionSlug != null && regionSlug != "world" -> REGIONAL
            else -> GLOBAL
        }

        fun fromValue(value: String): PackageType {
            // Throws NoSuchElementException when no entry has this value.
            return entries.first { it.value == value }
        }
    }
}
