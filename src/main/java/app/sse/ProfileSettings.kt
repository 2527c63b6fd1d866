/*
 * Holds optional profile event fields behind explicit getters. Its string form is delegated to
 * SseFormatter.formatEvent, with the fields passed in declaration order.
 */
package app.sse

data class ProfileSettings(
    private val key: String? = null,
    private val code: String? = null,
    private val country: String? = null,
    private val timestamp: Long? = null,
    private val label: String? = null,
) {
    override fun toString(): String {
        return SseFormatter.formatEvent(key, code, country, timestamp, label)
    }

    fun getLabel(): String? {
        return label
    }

    /**
     * Returns the key property, since there is no separate name field.
     */
    fun getName(): String? {
        return key
    }

    fun getCode(): String? {
        return code
    }

    fun getCountry(): String? {
        return country
    }

    fun getTimestamp(): Long? {
        return timestamp
    }
}
