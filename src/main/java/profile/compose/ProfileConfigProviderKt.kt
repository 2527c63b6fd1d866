package profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import items.ProfileConfigItem
import kotlin.sequences.sequence

/**
 * The remembered list is rebuilt only when appName or platform changes; a later change to
 * showManager alone keeps the earlier list.
 */
@Composable
fun rememberProfileConfiguration(
    showManager: Boolean,
    appName: String? = null,
    platform: String? = null
) = remember(appName, platform) {
    bq0.a_2.h(
        sequence {
            // Items are yielded in display order, with Manager always last and only when
            // showManager is true.
            yield(ProfileConfigItem.AppName(appName))
            yield(ProfileConfigItem.Platform(platform))
            yield(ProfileConfigItem.Common)
            if (showManager) {
                yield(ProfileConfigItem.Manager)
            }
        }
    )
}
