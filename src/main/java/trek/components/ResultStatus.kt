package trek.components

/** The outcome a TrekToast reports; it sets the toast's surface, text and icon colours. */
enum class ResultStatus {
    Success,
    Warning,
    Negative,
}
