package learnmore

/** One row of the loyalty screen's learn-more list, keyed by its LearnMoreIDs id. */
data class LearnMoreItem(
    val id: Int,
    val label: String,
    val description: String? = null,
    val maxLines: Int? = null,
    val hasLink: Boolean,
    val url: String? = null,
)
