/*
 * Checks reorderCountriesWithOrderString. Slugs named in the comma-separated string move to the
 * front in that order, spaces around them are ignored, and unknown slugs such as xx are skipped.
 * The other countries keep their original relative order.
 */
package com.calralia.util.abtests

import com.calralia.network.model.ImageEntity
import com.calralia.store.data.entity.CountryEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ABTestManagerTest {

    @Test
    fun theRemoteOrderPutsItsKnownSlugsFirstAndKeepsTheRestInPlace() {
        fun country(id: Int, slug: String) = CountryEntity(id, slug, slug, ImageEntity(1, 1, ""), 1)
        val countries = arrayListOf(country(1, "fr"), country(2, "de"), country(3, "it"), country(4, "es"))

        val ordered = ABTestManager().reorderCountriesWithOrderString(countries, "es, it ,xx")

        assertEquals(listOf("es", "it", "fr", "de"), ordered.map { it.slug })
    }
}
