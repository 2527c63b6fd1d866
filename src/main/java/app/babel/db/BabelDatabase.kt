package app.babel.db

import com.calralia.babel.sqldelight.BabelDatabase
import app.cash.sqldelight.EnumColumnAdapter
import translation.Translation

/**
 * The translation version column is stored through an adapter built from the enum's values.
 */
fun DatabaseDriverFactory.createBabelDatabase(): BabelDatabase =
    BabelDatabase(
        driver = createDriver(),
        TranslationAdapter = Translation.TranslationAdapter(
            translation_versionAdapter = EnumColumnAdapter(),
        ),
    )
