package app.localization

import com.calralia.babel.sqldelight.BabelDatabase
import app.babel.db.BabelVersion
import environment.Environment
import app.localization.LocaleHolder.FetchResult
import app.lookup.FetcherFactory
import runner.runner
import source.TranslationSource

suspend fun LocaleHolder.fetchTranslations(
    database: BabelDatabase,
    environment: Environment,
    token: String,
    translationSource: TranslationSource,
): FetchResult = runner(environment, database) {
    // Builds a new fetcher on every call.
    val fetcher = createFetcher()
    FetcherFactory
        .forVersion(translationSource)
        .fetch(fetcher, token)
        .fold(
            { FetchResult.Failure },
            { (v1Translations, v2Translations) ->
                // U+2028 line separators are stored as plain newlines.
                maps[BabelVersion.V1] =
                        v1Translations.mapValues { entry ->
                            entry.value.replace(
                                "\u2028",
                                "\n",
                            )
                        }.toMap()
                // V2 values get the same U+2028 replacement as V1.
                maps[BabelVersion.V2] =
                        v2Translations.mapValues { entry ->
                            entry.value.replace(
                                "\u2028",
                                "\n",
                            )
                        }.toMap()
                FetchResult.Success
            },
        )
}
