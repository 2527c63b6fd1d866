/*
 * Extension members on the CacheExpirationDatabase class reference return the schema object and
 * build an implementation from a driver, so callers never name the internal implementation class.
 */
package expiration.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.m2f.archer.sqldelight.CacheExpirationDatabase
import kotlin.reflect.KClass

public val KClass<CacheExpirationDatabase>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
	get() = ExpirationDatabaseImpl.Schema

public fun KClass<CacheExpirationDatabase>.create(driver: SqlDriver): CacheExpirationDatabase = ExpirationDatabaseImpl(driver)
