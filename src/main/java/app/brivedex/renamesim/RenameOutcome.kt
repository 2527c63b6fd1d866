package app.brivedex.renamesim

/**
 * Results of renaming a SIM.
 */
sealed interface RenameOutcome {
    /**
     * A null name is allowed, so a rename can leave the SIM without one.
     */
    data class Renamed(val newName: String?) : RenameOutcome
    data class Error(val title: String, val message: String) : RenameOutcome
}
