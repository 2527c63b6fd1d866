package testing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Tags a composable for UI automation: the tag is also exposed as a resource id. Written from its
 * callers.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testId(id: String): Modifier = semantics { testTagsAsResourceId = true }.testTag(id)
