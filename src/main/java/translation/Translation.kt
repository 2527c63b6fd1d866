package translation

import app.cash.sqldelight.ColumnAdapter
import localization.TranslationVersion

data class Translation(
  val language_id: String,
  val value_: String,
  val key: String,
  val translation_version: TranslationVersion,
) {
  /**
   * Holds the converter that stores a TranslationVersion as a String column, used both when
   * binding and when reading rows.
   */
  class TranslationAdapter(
    public val translation_versionAdapter: ColumnAdapter<TranslationVersion, String>,
  )
}
