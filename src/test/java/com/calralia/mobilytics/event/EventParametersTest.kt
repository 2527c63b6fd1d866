/*
 * Builds analytics events from their Params and reads back eventId and the parameters map, as
 * plain JUnit with no Android runtime. The checks cover how booleans are encoded, enum labels,
 * null optional entries, the exact key set, and how context entries are prefixed so they cannot
 * replace fixed keys.
 */
package com.calralia.mobilytics.event

import com.calralia.mobilytics.UserProperty
import com.calralia.mobilytics.event.click.CtaClickEvent
import com.calralia.mobilytics.event.click.CtaOrderCompletedClickEvent
import com.calralia.mobilytics.event.device.DeviceCompatibilityBannerTappedEvent
import com.calralia.mobilytics.event.device.DeviceCompatibilityState
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import com.calralia.mobilytics.event.featureflag.FeatureFlagImpressionEvent
import com.calralia.mobilytics.event.knowyourclient.KycInteractionEvent
import com.calralia.mobilytics.event.navigation.MainNavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventParametersTest {

    @Test
    fun booleansAreSentAsOneOrZeroOrYesNo() {
        val completed = CtaOrderCompletedClickEvent(
            CtaOrderCompletedClickEvent.Params(
                isAsync = true, esimTotalDataMB = 1024, esimValidity = "7 days",
                locationCoverage = LocationCoverage.COUNTRY, value = 4.5,
            )
        )
        assertEquals("cta_order_completed_click", completed.eventId)
        // isAsync = true is sent as the number 1.
        assertEquals(1, completed.parameters["is_async"])
        // esimTotalDataMB is sent under the key esim_data_mb.
        assertEquals(1024, completed.parameters["esim_data_mb"])

        val banner = DeviceCompatibilityBannerTappedEvent(
            DeviceCompatibilityBannerTappedEvent.Params(
                DeviceCompatibilityState.INCOMPATIBLE, LocationCoverage.REGIONAL, "FR",
                EsimType.OUT_OF_STOCK, 512, "30 days", isKyc = false,
            )
        )
        // isKyc = false is sent as 0.
        assertEquals(0, banner.parameters["is_kyc"])
        // An enum is sent as its lowercase label with spaces: OUT_OF_STOCK becomes "out of stock".
        assertEquals("out of stock", banner.parameters["esim_type"])
        assertEquals("incompatible", banner.parameters["state"])

        val kyc = KycInteractionEvent(KycInteractionEvent.Params(KycInteractionEvent.Interaction.MY_ESIMS))
        // Given only an interaction, destination_address reads "no".
        assertEquals("no", kyc.parameters["destination_address"])
    }

    @Test
    fun enumsReportTheirLabelAndNullOptionalsStayAsNullEntries() {
        val nav = MainNavigationEvent(MainNavigationEvent.Params(MainNavigationEvent.Destination.REFER_EARN))
        // REFER_EARN is reported as "refer & earn"; toString is used because the value's type is
        // not pinned here.
        assertEquals("refer & earn", nav.parameters["nav_click_id"].toString())
        // containsKey tells an absent key from one present with a null value; click_text is
        // present but null.
        assertTrue(nav.parameters.containsKey("click_text"))
        assertEquals(null, nav.parameters["click_text"])

        val click = CtaClickEvent(CtaClickEvent.Params("buy"))
        // Given only "buy", the event still carries exactly these three keys.
        assertEquals(setOf("click_text", "click_id", "click_url"), click.parameters.keys)
        // The property's string form is its analytics key, not its enum name.
        assertEquals("ref_amount_loc", UserProperty.REFERRAL_AMOUNT.toString())
    }

    @Test
    fun contextKeysArePrefixedAndCannotOverwriteFixedKeys() {
        // The context map deliberately holds "flag_name", the same name as a fixed key.
        val event = FeatureFlagImpressionEvent(
            FeatureFlagImpressionEvent.Params(
                "boolean", "new_store", "on", mapOf("flag_name" to "x", "country" to "FR"), 10L, "prod",
            )
        )
        // The fixed flag_name keeps "new_store", while the context value "x" lands under the
        // "context_" prefixed key.
        assertEquals("new_store", event.parameters["flag_name"])
        assertEquals("x", event.parameters["context_flag_name"])
        assertEquals("FR", event.parameters["context_country"])
    }
}
