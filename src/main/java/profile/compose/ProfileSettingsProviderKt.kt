package profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import items.SettingsItem
import kotlin.sequences.sequence

@Composable
fun rememberUserSettings() = remember {
    // Computed once per composition and kept across recompositions, since remember has no keys.
    bq0.a_2.h(
        sequence {
            // The seven items keep this fixed order.
            yield(SettingsItem.First)
            yield(SettingsItem.Second)
            yield(SettingsItem.Third)
            yield(SettingsItem.Fourth)
            yield(SettingsItem.Fifth)
            yield(SettingsItem.Sixth)
            yield(SettingsItem.Seventh)
        }
    )
}
