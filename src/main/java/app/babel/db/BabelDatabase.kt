package app.babel.db

import com.calralia.babel.sqldelight.BabelDatabase
import l9.c_2
import translation.Translation

/**
 * Button style column is stored through an adapter built from the enum's values.
 */
fun DatabaseDriverFactory.createBabelDatabase(): BabelDatabase =
    BabelDatabase(
        driver = createDriver(),
        TranslationAdapter = Translation.Adapter(
            button_styleAdapter = c_2(enumValues()),
        ),
    )
