package theme.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags a design-system component for UI tests and automation. */
fun Modifier.trekTestTag(tag: String): Modifier = testTag(tag)
