/*
 * Holds fixed Compose slot lambdas for the feature flag chooser screen: two icons and three text
 * labels. Because they are stored as values, callers reuse the same lambda instances instead of
 * building new ones.
 */
package app.devoptions.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FeatureFlagChooserComposables {

	val clearIcon: @Composable () -> Unit = {
		Icon(
			Icons.Default.Clear,
			contentDescription = "Clear",
			tint = MaterialTheme.colorScheme.onSurface
		)
	}

	/**
	 * The null description marks this icon as decorative. The minimum interactive size pads it to
	 * touch-target size even though it has no click handler, and the 0.66 alpha dims it compared
	 * with the clear icon.
	 */
	val tintedIcon: @Composable () -> Unit = {
		Icon(
			Icons.Default.Search,
			contentDescription = null,
			modifier = Modifier.minimumInteractiveComponentSize(),
			tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f)
		)
	}

	/**
	 * The RowScope receiver matches the content slot of Material3 buttons, so this label and the
	 * reset label can be passed in directly as button content.
	 */
	val applyChangesButton: @Composable RowScope.() -> Unit = {
		Text("Apply Changes (Restart App)")
	}

	val resetButton: @Composable RowScope.() -> Unit = {
		Text("Reset to values from Firebase (Restart App)")
	}

	val searchPlaceholder: @Composable () -> Unit = {
		Text("Search...")
	}
}
