/*
 * Checks the cache-expiration table's queries on a real SQLite database under Robolectric. Rows
 * are addressed by a key and a number, a second insert with the same pair replaces the first row,
 * and deleting one pair leaves the other intact. The async schema is wrapped with synchronous() so
 * the Android driver can create it, and the queries are awaited inside runBlocking.
 */
package expiration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.m2f.archer.sqldelight.CacheExpirationDatabase
import expiration.db.create
import expiration.db.schema
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpirationRegistryQueriesTest {

    @Test
    fun anEntryIsKeptPerKeyAndHashReplacedOnRewriteAndGoneAfterDelete() = runBlocking {
        // A null database name makes AndroidSqliteDriver open an in-memory database, so each run
        // starts empty.
        val driver = AndroidSqliteDriver(
            CacheExpirationDatabase::class.schema.synchronous(),
            ApplicationProvider.getApplicationContext<Context>(),
            null,
        )
        val queries = CacheExpirationDatabase::class.create(driver).queries

        queries.insertEntry("packages", 1, "PackageList", "2026-01-01T00:00:00Z", "2025-12-31T00:00:00Z")
        queries.insertEntry("packages", 2, "PackageList", "2026-02-01T00:00:00Z", "2025-12-31T00:00:00Z")
        // Same key and 1 again with a later instant; the read below returns this row's instant. A
        // second row would make awaitAsOneOrNull throw, so the insert replaces the old row rather
        // than adding one.
        queries.insertEntry("packages", 1, "PackageList", "2026-03-01T00:00:00Z", "2026-01-15T00:00:00Z")

        assertEquals("2026-03-01T00:00:00Z", queries.selectByKey("packages", 1).awaitAsOneOrNull()?.instant)
        assertEquals("2026-02-01T00:00:00Z", queries.selectByKey("packages", 2).awaitAsOneOrNull()?.instant)

        // Removes only the pair with 1; the row with 2 must survive.
        queries.deleteEntry("packages", 1)

        assertNull(queries.selectByKey("packages", 1).awaitAsOneOrNull())
        assertEquals("2026-02-01T00:00:00Z", queries.selectByKey("packages", 2).awaitAsOneOrNull()?.instant)
    }
}
