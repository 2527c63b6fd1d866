package app.sar

/** What the data-request screen asks of [SarViewModel]. */
sealed interface SarIntent {
    data object Submit : SarIntent
    data object RefreshDisabled : SarIntent
}
