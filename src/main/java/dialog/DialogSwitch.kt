/*
 * Labelled switch with its starting state and an optional toggle callback.
 */
package dialog

data class DialogSwitch(
    val switchLabelText: String,
    val isOn: Boolean,
    val toggleListener: ((Boolean) -> Unit)?
) {
    override fun toString(): String =
        "CalraliaDialogSwitch(switchLabelText=$switchLabelText, isOn=$isOn, toggleListener=$toggleListener)"
}
