package progress

/** One step of a status progress strip: its title and whether it is done. */
data class StatusProgressItem(val title: String, val isCompleted: Boolean)
