/*
 * Implements the cache expiration database on a SQLDelight driver, exposing the registry queries
 * and a suspending transacter built on that same driver. Its Schema creates the single
 * ExpirationRegistry table at version 1.
 */
package expiration.db

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.m2f.archer.sqldelight.CacheExpirationDatabase
import app.cash.sqldelight.SuspendingTransacterImpl
import expiration.ExpirationRegistryQueries

internal class ExpirationDatabaseImpl(
	driver: SqlDriver,
) : SuspendingTransacterImpl(driver), CacheExpirationDatabase {
	override val queries: ExpirationRegistryQueries = ExpirationRegistryQueries(driver)

	public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
		override val version: Long
			get() = 1

		override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
			// Rows are unique per key and hash pair, so one key can hold several rows with
			// different hashes.
			driver.execute(
				identifier = null,
				sql = """
				|CREATE TABLE ExpirationRegistry (
				|    key TEXT NOT NULL,
				|    hash INTEGER NOT NULL,
				|    name TEXT NOT NULL,
				|    instant TEXT NOT NULL,
				|    whenCreated TEXT NOT NULL,
				|    PRIMARY KEY(key, hash)
				|)
				""".trimMargin(),
				parameters = 0
			).await()

			Unit
		}

		override fun migrate(
			driver: SqlDriver,
			oldVersion: Long,
			newVersion: Long,
			vararg callbacks: AfterVersion
		): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
			// Migration runs no statements, whatever the old and new versions are.
			Unit
		}
	}
}
