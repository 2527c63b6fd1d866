package store.screen

/** A store tab: its label and the title and description shown above its eSIMs (written from its callers). */
data class CategoryInfo(
    val tabTitle: String,
    val title: String,
    val description: String,
)
