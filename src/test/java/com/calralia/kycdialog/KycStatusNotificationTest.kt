/*
 * Writes a KycStatusNotification to a Parcel and reads it back through CREATOR, checking that the
 * nullable status keeps each of its three values and that the whole object comes back equal.
 */
package com.calralia.kycdialog

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KycStatusNotificationTest {

    private fun roundTrip(n: KycStatusNotification): KycStatusNotification {
        val parcel = Parcel.obtain()
        n.writeToParcel(parcel, 0)
        // The parcel is rewound before reading; otherwise createFromParcel would start at the end
        // of the written data.
        parcel.setDataPosition(0)
        return KycStatusNotification.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun statusSurvivesParcelAsNullTrueOrFalse() {
        listOf(null, true, false).forEach { status ->
            val n = KycStatusNotification(status, "t", null, isCorporate = true, url = "u")
            assertEquals(n, roundTrip(n))
        }
    }
}
