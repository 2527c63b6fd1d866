/*
 * Checks how ExcludeHelper matches path patterns and decides whether a link is excluded by a
 * pattern list parsed from JSON. getMatchType compares one pattern with one path: a match counts
 * as included, a match under a "NOT " prefix counts as excluded, and anything else is no match.
 * isUrlExcludedByRemote checks the cache's paths in order, and the first pattern that matches
 * decides.
 */
package com.calvania.calralia.util

import android.net.Uri
import com.calvania.calralia.shared.model.exclude_cache.ExcludeCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExcludeHelperTest {

    private val helper = ExcludeHelper()

    @Test
    fun aPatternMatchesUpToItsWildcardOrWholeAndNotNegatesIt() {
        // A trailing * matches any path that begins with the part before it.
        assertEquals(MatchType.INCLUDED.value, helper.getMatchType("/store/*", "/store/japan"))
        // The "NOT " prefix keeps the same matching but turns a match into an exclusion.
        assertEquals(MatchType.EXCLUDED.value, helper.getMatchType("NOT /store/*", "/store/japan"))
        assertEquals(MatchType.INCLUDED.value, helper.getMatchType("/help", "/help"))
        // Without a wildcard a longer path, a shorter one or another case does not match.
        assertEquals(MatchType.NOTMATCH.value, helper.getMatchType("/help", "/help/faq"))
        assertEquals(MatchType.NOTMATCH.value, helper.getMatchType("/help/faq", "/help"))
        assertEquals(MatchType.NOTMATCH.value, helper.getMatchType("/Help", "/help"))
    }

    @Test
    fun theFirstMatchingPatternDecidesWhetherALinkIsExcluded() {
        val cache = helper.getExcludeCacheObjectByJson(
            """{"paths":["/store/japan","NOT /store/*","/esims/*"],"appVersion":3}""",
        )!!
        assertEquals(3, cache.appVersion)
        assertFalse(helper.isUrlExcludedByRemote(Uri.parse("https://x.test/store/japan"), cache))
        assertTrue(helper.isUrlExcludedByRemote(Uri.parse("https://x.test/store/korea"), cache))
        assertFalse(helper.isUrlExcludedByRemote(Uri.parse("https://x.test/esims/1"), cache))
        // No pattern matching, or no link, is not excluded.
        assertFalse(helper.isUrlExcludedByRemote(Uri.parse("https://x.test/profile"), cache))
        assertFalse(helper.isUrlExcludedByRemote(null, ExcludeCache(arrayListOf("*"), 1)))
        // A null JSON string gives no cache at all.
        assertNull(helper.getExcludeCacheObjectByJson(null))
    }
}
