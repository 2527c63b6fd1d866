/*
 * Copies a LanguageEntity's id, locale, english and native names into a Language model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.LanguageEntity
import com.calralia.sdk.model.Language

internal fun LanguageEntity.toLanguage(): Language = Language(
    id = id,
    locale = locale,
    english = english,
    native = native,
)
