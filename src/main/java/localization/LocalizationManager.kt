package localization

/**
 * Looks texts up by key in the translations the splash screen last saved (the preference
 * storage's lastNewLocalization). Like LocaleHolder.translate, a key without a translation gives
 * the key itself; a key present with an empty value gives the empty value.
 */
class LocalizationManager(private val localization: Map<String, String>) {
    fun getText(key: String): String = localization[key] ?: key

    /** The text for [key] with each placeholder (first) replaced by its value (second). */
    fun getTextWithParams(key: String, params: Array<Pair<String, String>>): String =
        params.fold(getText(key)) { text, (placeholder, value) -> text.replace(placeholder, value) }
}
