package com.calralia.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencySerializerTest {
    @Test
    fun picksTheSubtypeByItsKeys() {
        assertEquals(
            Currency.Named("Euro", "EUR - Euro", true, "EUR", "€"),
            Json.decodeFromString<Currency>("""{"name":"Euro","title":"EUR - Euro","selected":true,"code":"EUR","symbol":"€"}""")
        )
        assertEquals(Currency.Regular("USD", "$"), Json.decodeFromString<Currency>("""{"code":"USD","symbol":"$"}"""))
        assertEquals(Currency.Code("GBP"), Json.decodeFromString<Currency>("""{"code":"GBP"}"""))
    }
}
