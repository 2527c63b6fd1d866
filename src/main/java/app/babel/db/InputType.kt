package app.babel.db

import translation.TranslationQueries

/**
 * What the translation handlers need of the database: its translation queries.
 */
interface InputType {
    val queries: TranslationQueries
}
