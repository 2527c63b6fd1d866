package trek.components

/** The screen edge a TrekToast slides in from. */
enum class ToastPosition {
    Top,
    Bottom,
}
