/*
 * Checks the SIM model's lookups: getSimStatus matches a status name exactly, case included, and
 * gives null for anything else, including an empty string; EsimType.fromCode maps a numeric code
 * to its type and gives null for a code with no type.
 */
package com.calralia.common.io.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SimTypesTest {
    @Test
    fun simStatusParsesExactNamesOnly() {
        assertEquals(SimStatus.NOT_ACTIVE, getSimStatus("NOT_ACTIVE"))
        assertEquals(SimStatus.UNKNOWN, getSimStatus("UNKNOWN"))
        assertNull(getSimStatus("active"))
        assertNull(getSimStatus(""))
    }

    @Test
    fun esimTypeFromCode() {
        assertEquals(EsimType.LOCAL, EsimType.fromCode(LOCAL_CODE))
        assertEquals(EsimType.REGIONAL, EsimType.fromCode(333))
        assertNull(EsimType.fromCode(0))
    }
}
