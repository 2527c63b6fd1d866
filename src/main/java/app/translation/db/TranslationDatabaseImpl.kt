/*
 * Implements BabelDatabase over a SqlDriver and defines a version 2 schema: a Translation table
 * whose primary key is key plus language_id. create builds the version 2 table directly. migrate
 * runs the registered AfterVersion callbacks in version order and applies the version 2 table
 * rebuild whenever the range being migrated crosses from version 1 or lower to above 1. The
 * queries and the transacter share the same driver.
 */
package app.translation.db

import com.calralia.babel.sqldelight.BabelDatabase
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import translation.Translation
import translation.TranslationQueries

internal class TranslationDatabaseImpl(
    driver: SqlDriver,
    TranslationAdapter: Translation.TranslationAdapter
) : TransacterImpl(driver), BabelDatabase {
    /**
     * The queries use the same driver and map columns through the given adapter.
     */
    override val queries: TranslationQueries = TranslationQueries(driver, TranslationAdapter)

    object TranslationSchema : SqlSchema<QueryResult.Value<Unit>> {
        // A new database gets the version 2 table from create, so no migration runs for it.
        override val version: Long
            get() = 2

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            return QueryResult.Value(createTranslationTable(driver))
        }

        // translation_version is NOT NULL, so every insert must supply it.
        fun createTranslationTable(driver: SqlDriver): Unit {
            driver.execute(
                identifier = null,
                sql = """|CREATE TABLE Translation (
            |    language_id TEXT NOT NULL,
            |    value TEXT NOT NULL,
            |    key TEXT NOT NULL,
            |    translation_version TEXT NOT NULL,
            |    PRIMARY KEY(key, language_id)
            |)""".trimMargin(),
                parameters = 0)
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> {
            return QueryResult.Value(runMigrations(driver, oldVersion, newVersion, *callbacks))
        }

        fun runMigrations(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): Unit {
            // Only callbacks with afterVersion in [oldVersion, newVersion) are kept, and they are
            // sorted ascending.
            val sorted = callbacks
                .filter { it.afterVersion in oldVersion until newVersion }
                .sortedWith(ElementComparator<AfterVersion>())
            var lastVersion = oldVersion
            for (migration in sorted) {
                // Migrates up to just past the callback's version before running it, so the
                // callback sees that version's schema. For example, old 1, new 2 and a callback
                // after 1 rebuilds the table for 1→2 and then runs the callback.
                migrateToVersion2(driver, lastVersion, migration.afterVersion + 1)
                migration.block(driver)
                lastVersion = migration.afterVersion + 1
            }
            // Covers the steps left after the last callback, or the whole range when no callback
            // qualified.
            if (lastVersion < newVersion) {
                migrateToVersion2(driver, lastVersion, newVersion)
            }
        }

        /** Rebuilds the Translation table with a translation_version column set to 'V1'. */
        private fun migrateToVersion2(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long
        ): Unit {
            // Acts only if the range crosses from 1 or below to above 1. For example, 1→2 rebuilds
            // the table and 2→3 does nothing.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(
                    identifier = null,
                    sql = """|CREATE TABLE Translation_temp (
            |    language_id TEXT NOT NULL,
            |    value TEXT NOT NULL,
            |    key TEXT NOT NULL,
            |    translation_version TEXT NOT NULL,
            |    PRIMARY KEY(key, language_id)
            |)""".trimMargin(),
                    parameters = 0)
                // Copies three columns from the old table and fills translation_version with the
                // literal 'V1' for every row.
                driver.execute(
                    identifier = null,
                    sql = """|INSERT INTO Translation_temp (language_id, value, key, translation_version)
            |SELECT language_id, value, key, 'V1' FROM Translation""".trimMargin(),
                    parameters = 0)
                // The old table is dropped and the copy renamed, so queries keep the same table
                // name and primary key.
                driver.execute(
                    identifier = null,
                    sql = "DROP TABLE Translation",
                    parameters = 0)
                driver.execute(
                    identifier = null,
                    sql = "ALTER TABLE Translation_temp RENAME TO Translation",
                    parameters = 0)
            }
        }

        class ElementComparator<T : AfterVersion> : Comparator<T?> {
            override fun compare(e1: T?, e2: T?): Int {
                // Orders callbacks by afterVersion. Under compareValues a null sorts before any
                // value.
                return compareValues(e1?.afterVersion, e2?.afterVersion)
            }
        }
    }
}
