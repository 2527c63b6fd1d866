/*
 * Writes model objects into a Parcel and reads them back through their CREATOR, checking that the
 * result is equal to the original. roundTrip rewinds the parcel before reading and recycles it in
 * every case.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelRoundTripTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end of the data. Without rewinding,
            // createFromParcel would start reading past what was written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // The finally block returns the parcel to the pool even when writing or reading
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun featureKeepsNullsAndItsImage() {
        val full = Feature(5, "Fast", "5G speeds", Image(100, 50, "https://img/feature.png"))
        assertEquals(full, roundTrip(full, Feature.CREATOR))
        // An all-null Feature checks that each nullable field is written in a form that reads back
        // as null.
        val empty = Feature(null, null, null, null)
        assertEquals(empty, roundTrip(empty, Feature.CREATOR))
    }

    @Test
    fun networkKeepsFieldOrder() {
        val network = Network("Vodafone", "LTE")
        assertEquals(network, roundTrip(network, Network.CREATOR))
    }

    @Test
    fun checkoutKeepsItsNestedCampaignAndReferrer() {
        val checkout = Checkout(
            id = 7, price = 9f, discount = 1f, total = 10f,
            campaign = CampaignModel("discount", "10", "3.00", listOf("visa")),
            referrer = Referrer("FRIEND")
        )
        // CampaignModel and Referrer are nested inside Checkout, so equality holds only if
        // Checkout writes and reads them too.
        assertEquals(checkout, roundTrip(checkout, Checkout.CREATOR))
    }
}
