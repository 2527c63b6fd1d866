/*
 * Checks that toSearchItem turns a recently visited country and region into search items that
 * carry different fixed type values and keep the slug.
 */
package com.calvania.calralia.shared.model.recently_visited

import org.junit.Assert.assertEquals
import org.junit.Test

class RecentlyVisitedItemKtTest {

    @Test
    fun searchItemTypeIsTheCountryOrRegionGroup() {
        val country = RecentlyVisitedItem(7, RecentlyType.COUNTRY, "japan", "Japan", null).toSearchItem()
        val region = RecentlyVisitedItem(9, RecentlyType.REGION, "asia", "Asia", null).toSearchItem()

        assertEquals(8833, country.type)
        assertEquals("japan", country.slug)
        assertEquals(8834, region.type)
    }
}
