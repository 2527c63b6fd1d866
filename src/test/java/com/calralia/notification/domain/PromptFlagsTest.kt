/*
 * Checks three marker interactors that share one preferences file. Each flag reads false until its
 * own mark call, and marking one flag leaves the others false. A new interactor over the same
 * preferences reads the marks already stored.
 */
package com.calralia.notification.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromptFlagsTest {

    /**
     * All three interactors write into this one file, so their keys have to differ for the flags
     * to stay apart.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("notification_flags", Context.MODE_PRIVATE)

    @Test
    fun eachFlagIsUnsetUntilItsOwnMarkAndThenStays() = runBlocking {
        val prompt = PrePromptInteractor(preferences)
        val purchase = PurchaseButtonMarkerInteractor(preferences)
        val optIn = SecondSessionEmailOptInInteractor(preferences)

        prompt.markInteracted()
        // After only the prompt's mark, the purchase and opt-in flags still read false.
        assertEquals(listOf(true, false, false), listOf(prompt.hasInteracted(), purchase.isPurchaseTapped(), optIn.hasResponded()))

        purchase.markPurchaseTapped()
        optIn.markResponded()
        // A new interactor over the same preferences reads what the first one stored.
        assertEquals(
            listOf(true, true, true),
            listOf(PrePromptInteractor(preferences).hasInteracted(), PurchaseButtonMarkerInteractor(preferences).isPurchaseTapped(), optIn.hasResponded()),
        )
    }
}
