/*
 * Loads both translation versions for a token and stores them on LocaleHolder. The runner built
 * from the environment and database runs the block, which picks a fetch path for the source
 * version, fetches, and on success replaces the V1 and V2 maps.
 */
package app.localization

import com.calralia.babel.sqldelight.BabelDatabase
import app.babel.db.BabelVersion
import app.environment2.Environment2
import app.localization.LocaleHolder.FetchResult
import app.lookup.FetcherFactory
import babel.runner.getRunner
import version.FetchVersion

/**
 * A Left returns Failure and leaves the maps untouched; a Right replaces each version's map whole
 * rather than merging into it.
 */
suspend fun LocaleHolder.fetchTranslations(
    database: BabelDatabase,
    environment: Environment2,
    token: String,
    translationSource: FetchVersion,
): FetchResult = getRunner()(environment, database) {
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
                // V2 gets the same separator rewrite as V1, so both versions store plain newlines.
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
} as FetchResult
