/*
 * Decodes JSON in two money shapes into entities that split into Legacy and Multicurrency
 * variants, and checks which variant each shape yields. The legacy shape is a bare number; the
 * multicurrency shape is a price object with amount, minor amount, formatted text and currency.
 * The price string is reused as the multicurrency value throughout, and the user helper and the
 * format templates splice either shape into otherwise equal bodies. The last test checks
 * formatting: legacy amounts get a US$ prefix, while multicurrency ones return the server's
 * formatted text.
 */
package com.calralia.network.model

import com.calralia.auth.data.model.VoucherEntity
import com.calralia.checkout.data.entities.CampaignModelEntity
import com.calralia.orders.data.entities.OrderEntity
import com.calralia.orders.data.entities.OrdersResponseEntity
import com.calralia.shared.model.LoginEntity
import com.calralia.shared.model.NextRankingEntity
import com.calvania.calralia.shared.type.LoginType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LegacyMulticurrencyShapesTest {

    /**
     * ignoreUnknownKeys lets fields that an entity does not declare pass; with explicitNulls off,
     * absent nullable fields decode as null.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    private val price = """{"amount":"4.50","minor_amount":450,"formatted":"€4.50","currency":{"code":"EUR","symbol":"€"}}"""

    /**
     * zenvedex is spliced in raw, so the caller passes either a JSON number's text or the price
     * object.
     */
    private fun user(zenvedex: String) =
        """{"id":7,"name":"Ana Lima","email":"ana@example.com","can_set_password":true,"zenvedex":$zenvedex}"""

    @Test
    fun aLogInReadsTheUserShapeFromItsBalanceAndFallsBackToARegularLogIn() {
        // loginType 2 reads as GOOGLE, while 99 in the second body falls back to REGULAR.
        val legacy = json.decodeFromString(LoginEntity.serializer(), """{"user":${user("12.5")},"token":"t","loginType":2}""")
        val multi = json.decodeFromString(LoginEntity.serializer(), """{"user":${user(price)},"loginType":99}""")

        assertEquals(12.5f, (legacy.user as UserEntity.Legacy).zenvedex)
        assertEquals("€4.50", (multi.user as UserEntity.Multicurrency).zenvedex.formatted)
        assertEquals(LoginType.GOOGLE, legacy.loginType())
        assertEquals(LoginType.REGULAR, multi.loginType())
        assertTrue(multi.isFirstLogin)
    }

    @Test
    fun packagesZenvedexAndCampaignsTakeTheMulticurrencyShapeOnlyForAPriceObject() {
        // String.format fills %s, so the same package body carries either the number 9.5 or the
        // price object.
        val pack = """{"id":1,"is_kyc_verify":0,"info":[],"is_prepaid":true,"is_multi_package":false,"price":%s}"""
        assertTrue(json.decodeFromString(PackageEntity.serializer(), pack.format("9.5")) is PackageEntity.Legacy)
        assertTrue(json.decodeFromString(PackageEntity.serializer(), pack.format(price)) is PackageEntity.Multicurrency)

        // The variant follows the amount's JSON shape: a number gives Legacy and an object gives
        // Multicurrency.
        assertTrue(json.decodeFromString(ZenvedexEntity.serializer(), """{"amount":3}""") is ZenvedexEntity.Legacy)
        assertTrue(json.decodeFromString(ZenvedexEntity.serializer(), """{"amount":$price}""") is ZenvedexEntity.Multicurrency)

        // A campaign body without max_discount decodes as Legacy; a price object under
        // max_discount gives Multicurrency.
        assertTrue(json.decodeFromString(CampaignModelEntity.serializer(), """{"type":"card"}""") is CampaignModelEntity.Legacy)
        assertTrue(json.decodeFromString(CampaignModelEntity.serializer(), """{"max_discount":$price}""") is CampaignModelEntity.Multicurrency)

        // One response can mix both shapes, because each order in data is decoded on its own; so
        // the classes follow the list order.
        val orders = json.decodeFromString(OrdersResponseEntity.serializer(), """{"data":[{"id":1,"price":9.5},{"id":2,"price":$price}],"meta":{}}""")
        assertEquals(listOf(OrderEntity.Legacy::class, OrderEntity.Multicurrency::class), orders.data!!.map { it::class })
    }

    @Test
    fun legacyAmountsAreFormattedInUsDollarsWhileMulticurrencyOnesKeepTheServerText() {
        val voucher = """{"code":"V","amount":%s}"""
        val legacy = json.decodeFromString(VoucherEntity.serializer(), voucher.format("5"))
        val multi = json.decodeFromString(VoucherEntity.serializer(), voucher.format(price))

        // A legacy 5 gives US$5 bare and US$5.00 with currency; the multicurrency voucher returns
        // €4.50 for both.
        assertEquals("US$5", legacy.formattedAmount)
        assertEquals("US$5.00", legacy.formattedAmountWithCurrency)
        assertEquals("€4.50", multi.formattedAmount)
        assertEquals("€4.50", multi.formattedAmountWithCurrency)

        // The remaining amount is amount minus paid: 50.0 − 20.0 = 30.00, shown with US$ or
        // without a currency.
        val next = NextRankingEntity(title = "Gold", amount = 50.0, paidAmount = 20.0)
        assertEquals("US$30.00", next.displayRemainingAmount())
        assertEquals("30.00", next.displayRemainingAmountWithNoCurrency())
        // With the amount null, the remaining amount is 0f rather than 0 − 20.
        assertEquals(0f, NextRankingEntity(title = null, amount = null, paidAmount = 20.0).remainingAmount)
    }
}
