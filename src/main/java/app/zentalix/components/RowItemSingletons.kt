/*
 * Holds one shared row content lambda that draws nothing for any text.
 */
package app.zentalix.components

import androidx.compose.runtime.Composable

object RowItemSingletons {
	val rowItemLambda: @Composable (String) -> Unit = {}
}
