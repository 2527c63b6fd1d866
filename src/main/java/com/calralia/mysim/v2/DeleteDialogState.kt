// The one-off result toast of the My eSIMs list (a deleted eSIM, a failed page): MySimsViewModel emits it, MySimsScreenContent shows it.
package com.calralia.mysim.v2

sealed class DeleteDialogState {
    abstract val title: String
    abstract val message: String

    data class Success(override val title: String, override val message: String) : DeleteDialogState()

    data class Failure(override val title: String, override val message: String) : DeleteDialogState()
}
