package translation

import app.cash.sqldelight.ColumnAdapter
import app.babel.db.BabelVersion

data class Translation(
  val language_id: String,
  val value_: String,
  val key: String,
  val translation_version: BabelVersion,
) {
  /**
   * Holds the converter that stores a BabelVersion as a String column, used both when
   * binding and when reading rows.
   */
  class TranslationAdapter(
    public val translation_versionAdapter: ColumnAdapter<BabelVersion, String>,
  )
}
