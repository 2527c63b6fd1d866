package profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.menu.SettingsItem
import kotlinx.collections.immutable.toImmutableList
import kotlin.sequences.sequence

/**
 * The remembered list is rebuilt when showManager, appName or platform changes.
 */
@Composable
fun rememberProfileConfiguration(
    showManager: Boolean,
    appName: String? = null,
    platform: String? = null
) = remember(showManager, appName, platform) {
    sequence<SettingsItem> {
            // Items are yielded in display order, with DevOptions always last and only when
            // showManager is true.
            yield(SettingsItem.Language(appName))
            yield(SettingsItem.Currency(platform))
            yield(SettingsItem.MoreInfo)
            if (showManager) {
                yield(SettingsItem.DevOptions)
            }
        }.toImmutableList()
}
