/*
 * Text field for a dialog. There is no default for validationRule, so callers must pass it, even
 * as null; defaultText may be left out.
 */
package dialog

import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.ValidationRule

data class DialogTextField(
    val placeholder: String,
    val defaultText: String? = null,
    val validationRule: List<ValidationRule>?,
    val type: InputType
) {
    override fun toString(): String =
        "CalraliaDialogTextField(placeholder=$placeholder, defaultText=$defaultText, validationRule=$validationRule" +
            ", type=$type)"
}
