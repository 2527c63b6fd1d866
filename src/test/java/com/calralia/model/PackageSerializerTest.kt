/*
 * Decodes Package and User JSON and checks that the shape of one field picks the sealed variant.
 * An object price or zenvedex gives the multicurrency variant; a bare number gives the legacy one.
 */
package com.calralia.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PackageSerializerTest {
    /**
     * With explicitNulls off, nullable fields missing from the JSON decode as null instead of
     * failing.
     */
    private val json = Json { explicitNulls = false }

    @Test
    fun aPriceObjectMakesAMulticurrencyPackage() {
        val pack = json.decodeFromString<Package>(
            """{"id":1,"price":{"amount":"4.50","minorAmount":450,"formatted":"€4.50",""" +
                """"currency":{"code":"EUR","symbol":"€"}},"promotions":[]}"""
        )
        assertTrue(pack is Package.Multicurrency)
        assertEquals("EUR", pack.getCurrency())
        // The decoded amount reads back as 4.5.
        assertEquals(4.5, pack.getPriceValue()!!, 0.0)
    }

    @Test
    fun aBarePriceMakesALegacyPackageInDollars() {
        val pack = json.decodeFromString<Package>("""{"id":2,"price":9.0,"promotions":[]}""")
        // A bare number price gives the legacy variant.
        assertTrue(pack is Package.Legacy)
        // The legacy variant reports "USD" with no currency in the JSON.
        assertEquals("USD", pack.getCurrency())
        assertEquals(9.0, pack.getPriceValue()!!, 0.0)
    }

    @Test
    fun theUsersZenvedexShapePicksItsVariant() {
        // The shared user fields are common to both shapes; only zenvedex changes.
        val fields = """"id":3,"name":"Ada","email":"ada@example.com","canSetPassword":true"""
        // A bare number zenvedex gives User.Legacy.
        assertTrue(json.decodeFromString<User>("{$fields,\"zenvedex\":12.5}") is User.Legacy)
        assertTrue(
            json.decodeFromString<User>(
                "{$fields,\"zenvedex\":{\"amount\":\"12.50\",\"minorAmount\":1250,\"formatted\":\"US\$12.50\"," +
                    "\"currency\":{\"code\":\"USD\",\"symbol\":\"\$\"}}}"
            ) is User.Multicurrency
        )
    }
}
