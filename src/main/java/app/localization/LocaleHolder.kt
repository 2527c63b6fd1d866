package app.localization

import app.babel.db.BabelVersion

data object LocaleHolder {
    /**
     * Keyed by version; a successful fetch replaces both the V1 and V2 maps wholesale.
     */
    val maps = mutableMapOf<BabelVersion, Map<String, String>>()

    /**
     * The single-argument form always reads V1.
     */
    fun translate(key: String) = translate(key, BabelVersion.V1)

    // Falls back to the key itself when no translation is loaded for it.
    fun translate(
        key: String,
        translationVersion: BabelVersion,
    ) = maps[translationVersion]
        ?.get(key)
        ?: key

    /**
     * The V1 translations that the string accessors read. Stays empty until a fetch succeeds.
     */
    val map: Map<String, String> get() = maps[BabelVersion.V1] ?: emptyMap()

    sealed class FetchResult {
        data object Success : FetchResult()

        data object Failure : FetchResult()
    }
}
