/*
 * Reads and writes Translation rows through a SqlDriver, and uses the adapter to convert
 * translation_version to and from its String column in both directions. getTranslations builds a
 * Query that selects the rows for one language and version and maps the cursor's columns by
 * position. insertTranslation upserts a row and then notifies the Translation table, so queries
 * listening on that table learn of the change.
 */
package translation

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.babel.db.BabelVersion

class TranslationQueries(
  driver: SqlDriver,
  private val TranslationAdapter: Translation.TranslationAdapter,
) : TransacterImpl(driver) {

  /**
   * The default mapping builds a Translation from the four columns in select order.
   */
  fun getTranslations(languageCode: String, version: BabelVersion):
      Query<Translation> = getTranslations(languageCode, version) { language_id, value_,
      key, translation_version ->
    Translation(
      language_id,
      value_,
      key,
      translation_version
    )
  }

  /**
   * Column indexes 0 to 3 follow the SELECT list order, and each value is read with !!, so a NULL
   * column throws.
   */
  fun <T : Any> getTranslations(
    languageCode: String,
    version: BabelVersion,
    mapper: (
      language_id: String,
      value_: String,
      key: String,
      translation_version: BabelVersion,
    ) -> T,
  ): Query<T> = GetTranslationsQuery(languageCode, version) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      TranslationAdapter.translation_versionAdapter.decode(cursor.getString(3)!!)
    )
  }

  fun insertTranslation(
    language_id: String,
    value_: String,
    key: String,
    translation_version: BabelVersion,
  ) {
    // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing, and the
    // number identifies this statement to the driver.
    driver.execute(125_092_752, """
        |INSERT OR REPLACE INTO Translation(language_id, value, key, translation_version)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, language_id)
          bindString(1, value_)
          bindString(2, key)
          bindString(3,
            TranslationAdapter.translation_versionAdapter.encode(translation_version))
        }
    // The notification uses the same "Translation" table name that GetTranslationsQuery listeners
    // register under, so they are told of each insert.
    notifyQueries(125_092_752) { emit ->
      emit("Translation")
    }
  }

  private inner class GetTranslationsQuery<out T : Any>(
    public val languageCode: String,
    public val version: BabelVersion,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Translation", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Translation", listener = listener)
    }

    /**
     * The version is encoded with the same adapter as on insert, so the WHERE clause compares
     * strings stored in the same form.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-399_501_904, """
    |SELECT Translation.language_id, Translation.value, Translation.key, Translation.translation_version FROM Translation
    |WHERE language_id = ?
    |AND translation_version = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, languageCode)
      bindString(1,
          TranslationAdapter.translation_versionAdapter.encode(version))
    }

    override fun toString(): String = "Translation.sq:getTranslations"
  }
}
