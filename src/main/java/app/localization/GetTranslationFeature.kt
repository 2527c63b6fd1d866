/*
 * Names the language code and translation version one translation fetch asks for.
 */
package app.localization

import app.babel.db.BabelVersion

data class GetTranslationFeature(
    val languageCode: String,
    val translationVersion: BabelVersion,
)
