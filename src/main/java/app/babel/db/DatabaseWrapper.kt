/*
 * Exposes a database's translation queries through the InputType interface that the pair handlers
 * extend.
 */
package app.babel.db

import com.calralia.babel.sqldelight.BabelDatabase
import translation.TranslationQueries

fun BabelDatabase.wrapDatabase(): InputType = object : InputType {
    override val queries: TranslationQueries = this@wrapDatabase.queries
}
