/*
 * Opens an Android SQLite driver on the file babel.db, using the generated schema and the given
 * Context.
 */
package app.babel.db

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.calralia.babel.sqldelight.BabelDatabase

class DatabaseDriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver = AndroidSqliteDriver(BabelDatabase.schema, context, "babel.db")
}
