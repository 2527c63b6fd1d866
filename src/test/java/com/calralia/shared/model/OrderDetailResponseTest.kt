/*
 * Decodes two order-detail JSON texts through the OrderDetailResponse serializer and checks that
 * the shape of price picks the subtype. A bare number gives Legacy. An object with amount, minor
 * amount, formatted text and currency gives Multicurrency.
 */
package com.calralia.shared.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderDetailResponseTest {

    /**
     * ignoreUnknownKeys makes decoding skip any JSON field the model does not declare instead of
     * throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun bareAmountsReadAsLegacyAndPriceObjectsAsMulticurrency() {
        val legacy = json.decodeFromString(
            OrderDetailResponse.serializer(),
            """{"id":1,"price":12.5,"used_zenvedex":0,"ranking_changed":false}""",
        )
        assertTrue(legacy is OrderDetailResponse.Legacy)
        // The bare 12.5 comes out with two decimals behind a US$ prefix, and a used_zenvedex of 0
        // counts as none.
        assertEquals("US$12.50", legacy.getFormattedPrice())
        assertEquals(false, legacy.hasZenvedex())

        val price = """{"amount":"9.00","minor_amount":900,"formatted":"€9.00","currency":{"code":"EUR","symbol":"€"}}"""
        val used = """{"amount":"2.00","minor_amount":200,"formatted":"€2.00","currency":{"code":"EUR","symbol":"€"}}"""
        val multicurrency = json.decodeFromString(
            OrderDetailResponse.serializer(),
            """{"id":2,"price":$price,"used_zenvedex":$used,"ranking_changed":true}""",
        )
        assertTrue(multicurrency is OrderDetailResponse.Multicurrency)
        // The multicurrency price is shown as its formatted field, and a used_zenvedex object with
        // a 2.00 amount counts as present.
        assertEquals("€9.00", multicurrency.getFormattedPrice())
        assertEquals(true, multicurrency.hasZenvedex())
    }
}
