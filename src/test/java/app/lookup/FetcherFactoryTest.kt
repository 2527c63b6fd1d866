/*
 * Checks that FetcherFactory.forVersion gives each FetchVersion entry, in declaration order, its
 * own fetcher class.
 */
package app.lookup

import org.junit.Assert.assertEquals
import org.junit.Test
import version.FetchVersion

class FetcherFactoryTest {

    @Test
    fun eachVersionGetsItsOwnFetcher() {
        val picked = FetchVersion.entries.map { FetcherFactory.forVersion(it).javaClass.simpleName }

        assertEquals(listOf("Version1Fetcher", "Version2Fetcher", "HybridFetcher"), picked)
    }
}
