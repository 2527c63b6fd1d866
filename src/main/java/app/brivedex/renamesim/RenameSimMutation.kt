package app.brivedex.renamesim

/** Changes to the rename screen's state; written from RenameSimViewModel. */
sealed interface RenameSimMutation {
    data class SetDeleting(val value: Boolean) : RenameSimMutation
}
