package app.localization

import com.calralia.babel.sqldelight.BabelDatabase
import app.di4.TranslationVersion
import environment.Environment
import app.lookup.FetcherFactory
import runner.runner
import source.TranslationSource

data object Babel {
    /**
     * Keyed by version; a successful fetch replaces both the V1 and V2 maps wholesale.
     */
    val translations = mutableMapOf<TranslationVersion, Map<String, String>>()

    /**
     * The single-argument form always reads V1.
     */
    fun translate(key: String) = translate(key, TranslationVersion.V1)

    // Falls back to the key itself when no translation is loaded for it.
    fun translate(
        key: String,
        translationVersion: TranslationVersion,
    ) = translations[translationVersion]
        ?.get(key)
        ?: key

    /**
     * Stays empty until a fetch succeeds.
     */
    fun getDefaultTranslations() = translations[TranslationVersion.V1] ?: emptyMap()

    sealed class FetchResult {
        data object Success : FetchResult()

        data object Failure : FetchResult()
    }

    suspend fun fetchTranslations(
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
                    translations[TranslationVersion.V1] =
                            v1Translations.mapValues { entry ->
                                entry.value.replace(
                                    "\u2028",
                                    "\n",
                                )
                            }.toMap()
                    // V2 values get the same U+2028 replacement as V1.
                    translations[TranslationVersion.V2] =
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
}
