package com.calralia.babel.sqldelight

import app.translation.db.asSqlDelightSchema
import app.translation.db.newBabelDatabase
import l9.n_2
import o9.c_2
import translation.Translation
import translation.TranslationQueries

/**
 * Database entry point; reads translations through queries() and exposes its schema for driver
 * setup.
 */
interface BabelDatabase : n_2 {

    companion object {

        val schema
            get() = BabelDatabase::class.asSqlDelightSchema()

        /**
         * The adapter converts column types of the Translation table and is required to construct
         * the database.
         */
        operator fun invoke(driver: c_2, TranslationAdapter: Translation.TranslationAdapter): BabelDatabase =
            newBabelDatabase(BabelDatabase::class, driver, TranslationAdapter)
    }

    fun queries(): TranslationQueries
}
