/*
 * Pairs a load status with whether a reminder exists, defaulting to none.
 */
package app.plan

import app.constants.EsimViewModel

data  class GetReminderState(
    val status: EsimViewModel.LoadState,
    val hasReminder: Boolean = false,
)
