/*
 * Records a reminder operation's load status, its action and an optional error message.
 */
package app.plan

import app.constants.EsimViewModel

data  class  ReminderState(
    val status: EsimViewModel.LoadState,
    val operation: EsimViewModel.ItemAction,
    val errorMessage: String? = null,
)
