package app.localization

import app.di4.TranslationVersion

/**
 * Identifies one language's translations at one translation version.
 */
data class GetTranslationFeature(
    val languageCode: String,
    val translationVersion: TranslationVersion,
)
