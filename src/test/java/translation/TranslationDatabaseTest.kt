/*
 * Exercises the sqldelight translation database: writes and filtered reads through the generated
 * queries, and the migration from schema 1 to 2 run on a hand-built version-1 table.
 */
package translation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.babel.db.BabelVersion
import app.babel.db.DatabaseDriverFactory
import app.babel.db.createBabelDatabase
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.calralia.babel.sqldelight.BabelDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aSecondWriteOfAKeyReplacesTheFirstAndReadsFilterByLanguageAndVersion() {
        val queries = DatabaseDriverFactory(context).createBabelDatabase().queries
        // The same key and language written twice under V1; the later "Hi" has to replace "Hello",
        // so the read finds one row.
        queries.insertTranslation("en", "Hello", "greeting", BabelVersion.V1)
        queries.insertTranslation("en", "Hi", "greeting", BabelVersion.V1)
        queries.insertTranslation("fr", "Salut", "greeting", BabelVersion.V1)
        queries.insertTranslation("en", "Hey", "other", BabelVersion.V2)

        // The "fr" row and the V2 row are both left out by the language and version filter.
        val rows = queries.getTranslations("en", BabelVersion.V1).executeAsList()

        assertEquals(listOf(Translation("en", "Hi", "greeting", BabelVersion.V1)), rows)
    }

    @Test
    fun upgradingFromVersionOneMarksTheStoredRowsAsV1() {
        val driver = AndroidSqliteDriver(BabelDatabase.schema, context, null)
        // Drops the table the driver just created and rebuilds it in the version-1 shape, with no
        // version column and the primary key on key plus language.
        driver.execute(null, "DROP TABLE Translation", 0)
        driver.execute(null, "CREATE TABLE Translation (language_id TEXT NOT NULL, value TEXT NOT NULL, key TEXT NOT NULL, PRIMARY KEY(key, language_id))", 0)
        driver.execute(null, "INSERT INTO Translation VALUES ('en', 'Hi', 'greeting')", 0)

        // After migrating from 1 to 2 the existing row has to read back under V1.
        BabelDatabase.schema.migrate(driver, 1, 2)

        // EnumColumnAdapter stores the version column as the BabelVersion constant's name.
        val queries = BabelDatabase(driver, Translation.TranslationAdapter(app.cash.sqldelight.EnumColumnAdapter())).queries
        assertEquals(listOf("Hi"), queries.getTranslations("en", BabelVersion.V1).executeAsList().map { it.value_ })
    }
}
