/*
 * Describes a whole dialog: its type, optional texts, buttons, text field, switch, reward, logo
 * and dismiss or cancel callbacks. Every field except style has a default, so callers set only the
 * parts they need.
 */
package dialog

data class DialogModel(
    val style: DialogType,
    val title: String? = null,
    val subtitle: String? = null,
    val prominentSubtitle: String? = null,
    val canDismissableOnBackgroundTouch: Boolean = true,
    val leftButton: DialogButton? = null,
    val rightButton: DialogButton? = null,
    val firstTextField: DialogTextField? = null,
    val dialogSwitch: DialogSwitch? = null,
    val reward: DialogReward? = null,
    val onDismiss: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    val logo: Int? = null
) {
    /**
     * Lists every property, including both callbacks, under a "CalraliaDialogModel" label instead
     * of the data class's own name.
     */
    override fun toString(): String =
        "CalraliaDialogModel(style=$style, title=$title, subtitle=$subtitle, prominentSubtitle=$prominentSubtitle" +
            ", canDismissableOnBackgroundTouch=$canDismissableOnBackgroundTouch, leftButton=$leftButton" +
            ", rightButton=$rightButton, firstTextField=$firstTextField, dialogSwitch=$dialogSwitch" +
            ", reward=$reward, onDismiss=$onDismiss, onCancel=$onCancel, logo=$logo)"
}
