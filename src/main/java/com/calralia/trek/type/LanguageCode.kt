/*
 * Lists the supported languages with the locale tag each one is identified by, and resolves a tag
 * back to its entry. The tags mix bare language codes with region-qualified forms, and matching is
 * exact string comparison, so "pt-BR" and "pt-PT" are distinct and a bare "pt" matches neither.
 */
package com.calralia.trek.type

enum class LanguageCode(val code: String) {
    ENGLISH("en"),
    RUSSIAN("ru"),
    UKRAINIAN("uk"),
    CHINESE_SIMPLIFIED("zh-CN"),
    JAPANESE("ja"),
    KOREAN("ko"),
    GREEK("el"),
    THAI("th"),
    HEBREW("he"),
    URDU("ur-pk"),
    PERSIAN("fa"),
    ARABIC("ar"),
    CZECH("cs"),
    FRENCH("fr"),
    GERMAN("de"),
    HINDI("hi"),
    ITALIAN("it"),
    POLISH("pl"),
    PORTUGUESE_BRAZIL("pt-BR"),
    TURKISH("tr"),
    FILIPINO("fil"),
    DUTCH("nl"),
    GEORGIAN("ka"),
    ALBANIAN("sq"),
    ARMENIAN("hy-AM"),
    AZERBAIJANI("az"),
    BOSNIAN("bs"),
    BULGARIAN("bg"),
    CHINESE_TRADITIONAL("zh-TW"),
    CROATIAN("hr"),
    DANISH("da"),
    ESTONIAN("et"),
    FINNISH("fi"),
    FLEMISH("vls-BE"),
    HUNGARIAN("hu"),
    INDONESIAN("id"),
    KAZAKH("kk"),
    KURDISH_KURMANJI("kmr"),
    KYRGYZ("ky"),
    LATVIAN("lv"),
    LITHUANIAN("lt"),
    MACEDONIAN("mk"),
    MALAY("ms"),
    NORWEGIAN_BOKMAL("nb"),
    PORTUGUESE_PORTUGAL("pt-PT"),
    ROMANIAN("ro"),
    SERBIAN_LATIN("sr-CS"),
    SLOVAK("sk"),
    SPANISH_LATAM("es-419"),
    SPANISH("es-ES"),
    SWEDISH("sv-SE"),
    UZBEK("uz"),
    VIETNAMESE("vi");

    companion object {
        /**
         * Returns null for unknown tags, and the comparison is case-sensitive, so "zh-cn" or "EN"
         * find nothing. Example: "iw" is not any entry's code, but its alias is "he", which
         * resolves to HEBREW.
         */
        fun fromCode(code: String): LanguageCode? {
            val aliases = mapOf(
                "iw" to "he",
                "hw" to "he"
            )

            // Every code in the list is unique, so at most one entry can match and declaration
            // order does not change the result.
            return entries.firstOrNull { entry ->
                entry.code == code || aliases[code] == entry.code
            }
        }
    }
}
