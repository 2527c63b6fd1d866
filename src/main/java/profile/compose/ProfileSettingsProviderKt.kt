/*
 * Supplies a composable that builds the fixed list of profile menu items once and keeps it across
 * recompositions, because remember has no keys here. Items appear in the order they are yielded.
 */
package profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.menu.ProfileMenuItem
import kotlinx.collections.immutable.toImmutableList
import kotlin.sequences.sequence

@Composable
fun rememberUserSettings() = remember {
    sequence<ProfileMenuItem> {
            yield(ProfileMenuItem.AccountInfo)
            yield(ProfileMenuItem.Orders)
            yield(ProfileMenuItem.SavedCards)
            yield(ProfileMenuItem.ReferAndEarn)
            yield(ProfileMenuItem.ZenvedexMembership)
            yield(ProfileMenuItem.IdentityVerification)
            yield(ProfileMenuItem.Organizations)
        }.toImmutableList()
}
