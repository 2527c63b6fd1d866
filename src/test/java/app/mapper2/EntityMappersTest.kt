/*
 * Checks three entity mappers: null reminder channels, the raw service type a Network resolves,
 * and the freemium hash on a payment request.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.NetworkEntity
import com.calralia.sdk.internal.network.model.StockReminderEntity
import com.calralia.sdk.model.NetworkGeneration
import com.calralia.sdk.model.PaymentIntentRequest
import com.calralia.sdk.model.StockReminder
import org.junit.Assert.assertEquals
import org.junit.Test

class EntityMappersTest {

    @Test
    fun missingReminderChannelsReadAsOff() {
        // A null email flag becomes false, while the push flag passes through as it was.
        assertEquals(StockReminder(false, true), StockReminderEntity(isEmail = null, isPush = true).toStockReminder())
    }

    @Test
    fun networkKeepsTheRawServiceTypeItIsLookedUpBy() {
        val network = NetworkEntity(network = "Vodafone", serviceType = "LTE", status = true).toNetwork()
        // The raw string "LTE" resolves to NetworkGeneration.LTE.
        assertEquals(NetworkGeneration.LTE, network.findServiceType())
    }

    @Test
    fun freemiumHashIsSentAsTheEntityHash() {
        val request = PaymentIntentRequest(
            alias = null, channel = "app", price = 4.5f, gatewayId = 2,
            isAgreeTermsPrivacy = true, isOwnerEsimDevice = true, freemiumHash = "h1",
        )
        // The request's freemiumHash is written to the entity's hash field.
        assertEquals("h1", request.toPaymentIntentRequestEntity().hash)
    }
}
