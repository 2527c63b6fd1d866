package app.babel.db

import android.content.Context
import com.calralia.babel.sqldelight.BabelDatabase
import o9.c_2
import app.cursor.d_2

/**
 * Opens the database file "babel.db" under the given context, using the generated schema.
 */
class DatabaseDriverFactory(private val context: Context) {
    fun createDriver(): c_2 = d_2(BabelDatabase.Schema, context, "babel.db")
}
