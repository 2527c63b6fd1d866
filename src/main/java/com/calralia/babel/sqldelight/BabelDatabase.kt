package com.calralia.babel.sqldelight

import app.translation.db.asSqlDelightSchema
import app.translation.db.newBabelDatabase
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import translation.Translation
import translation.TranslationQueries

/**
 * Database entry point; reads translations through queries and exposes its schema for driver
 * setup.
 */
interface BabelDatabase : Transacter {

    companion object {

        val schema
            get() = BabelDatabase::class.asSqlDelightSchema()

        /**
         * The adapter converts column types of the Translation table and is required to construct
         * the database.
         */
        operator fun invoke(driver: SqlDriver, TranslationAdapter: Translation.TranslationAdapter): BabelDatabase =
            BabelDatabase::class.newBabelDatabase(driver, TranslationAdapter)
    }

    val queries: TranslationQueries
}
