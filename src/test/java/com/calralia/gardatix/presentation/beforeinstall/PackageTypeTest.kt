/*
 * Checks how PackageType is chosen: a "local" type wins over any region, "regional" gives REGIONAL
 * unless the slug is "world", and fromValue throws for an unknown stored value.
 */
package com.calralia.gardatix.presentation.beforeinstall

import org.junit.Assert.assertEquals
import org.junit.Test

class PackageTypeTest {

    @Test
    fun localOperatorWinsThenRegionSlugThenGlobal() {
        assertEquals(PackageType.LOCAL, PackageType.from("local", "europe"))
        assertEquals(PackageType.REGIONAL, PackageType.from("regional", "europe"))
        assertEquals(PackageType.GLOBAL, PackageType.from("regional", "world"))
        assertEquals(PackageType.GLOBAL, PackageType.from("global", null))
    }

    @Test(expected = NoSuchElementException::class)
    fun unknownStoredValueIsRejected() {
        PackageType.fromValue("")
    }
}
