/*
 * Checks SearchItem's helpers on items from one factory that varies only type, slug and style. It
 * covers which results count as global, how an item maps to a recently visited entry and add
 * request and back again, and how the style text becomes a theme mode.
 */
package com.calralia.shared.model.search

import com.calralia.model.Operator
import com.calralia.shared.model.recentlyvisited.RecentlyType
import com.calralia.shared.model.recentlyvisited.RecentlyVisitedAddRequest
import com.calralia.shared.model.recentlyvisited.toSearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchItemTest {

    /**
     * slug defaults to europe, so only the calls that pass world reach the world-region case.
     */
    private fun item(type: Int?, slug: String? = "europe", style: String? = null) =
        SearchItem(id = 7, slug = slug, title = "Europe", image = null, style = style, type = type)

    @Test
    fun globalResultsAreTheGlobalTypeOrTheWorldRegion() {
        assertTrue(item(TYPE_GLOBAL).isGlobal())
        assertTrue(item(TYPE_REGION, slug = "world").isGlobal())
        assertFalse(item(TYPE_REGION).isGlobal())
        // The world slug is not enough on its own: a local or typeless item that has it is not
        // global.
        assertFalse(item(TYPE_LOCAL, slug = "world").isGlobal())
        assertFalse(item(null, slug = "world").isGlobal())
    }

    @Test
    fun recentlyVisitedKeepsCountriesApartFromRegions() {
        assertEquals(RecentlyType.COUNTRY, item(TYPE_LOCAL).toRecentlyVisitedModel().type)
        assertEquals(RecentlyType.REGION, item(TYPE_GLOBAL).toRecentlyVisitedModel().type)
        // The id passed in becomes the request's id, and a local item is requested as COUNTRY.
        assertEquals(RecentlyVisitedAddRequest(42, RecentlyType.COUNTRY), item(TYPE_LOCAL).toRecentlyVisitedReqModel(42))
        assertEquals(TYPE_LOCAL, item(TYPE_LOCAL).toRecentlyVisitedModel().toSearchItem().type)
        // The round trip is not symmetric: a global item is stored as REGION and comes back as
        // TYPE_REGION, not TYPE_GLOBAL.
        assertEquals(TYPE_REGION, item(TYPE_GLOBAL).toRecentlyVisitedModel().toSearchItem().type)
    }

    @Test
    fun onlyTheExactLightStyleIsLight() {
        assertEquals(Operator.ThemeMode.LIGHT, item(TYPE_LOCAL, style = "light").style())
        // The match is case-sensitive, so Light and a missing style both fall to DARK.
        assertEquals(Operator.ThemeMode.DARK, item(TYPE_LOCAL, style = "Light").style())
        assertEquals(Operator.ThemeMode.DARK, item(TYPE_LOCAL).style())
    }
}
