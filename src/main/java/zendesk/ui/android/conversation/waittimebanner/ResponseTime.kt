package zendesk.ui.android.conversation.waittimebanner

/**
 * Data class representing the response time range for the wait time banner.
 *
 * @property lower The lower bound of the response time range. Defaults to 0.
 * @property upper The upper bound of the response time range. Defaults to 0.
 */
data class ResponseTime(

    /**
     * The lower bound of the response time range.
     */
    val lower: Long = 0L,

    /**
     * The upper bound of the response time range.
     */
    val upper: Long = 0L
)
