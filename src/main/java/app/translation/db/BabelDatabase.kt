/*
 * Extension functions on the BabelDatabase class reference. One returns the version 2 schema
 * object, and the other builds the database from a driver and the Translation column adapter.
 */
package app.translation.db

import com.calralia.babel.sqldelight.BabelDatabase
import kotlin.reflect.KClass
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import translation.Translation

fun KClass<BabelDatabase>.asSqlDelightSchema(): SqlSchema<QueryResult.Value<Unit>> {
    return TranslationDatabaseImpl.TranslationSchema
}

fun KClass<BabelDatabase>.newBabelDatabase(driver: SqlDriver, TranslationAdapter: Translation.TranslationAdapter): BabelDatabase {
    return TranslationDatabaseImpl(driver, TranslationAdapter)
}
