package com.calvania.calralia.shared.type

/**
 * @param [value] Represents the type value of the country. value can be:
 *                0 == LOCAL
 *                1 == GLOBAL
 */
enum class CountryType(val value: Int) {
    /**
     * The value is the integer form of this type, 0 for LOCAL and 1 for GLOBAL.
     */
    LOCAL(0),
    GLOBAL(1)
}
