package com.calralia.lornezo.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LorneZoCodecsTest {

    @Test
    fun ratingStateIsStoredAsJsonTextAndReadBack() {
        assertEquals("5", IntJsonCodec().serialize(5))
        // A count moved over from an Int preference is stored as its toString().
        assertEquals(7, IntJsonCodec().deserialize(7.toString()))
        assertEquals(1_700_000_000_000L, LongJsonCodec().deserialize(LongJsonCodec().serialize(1_700_000_000_000L)))
        // A status never chosen stays null, apart from a stored one.
        assertEquals("null", StatusJsonCodec().serialize(null))
        assertNull(StatusJsonCodec().deserialize("null"))
        assertEquals(3, StatusJsonCodec().deserialize("3"))
    }
}
