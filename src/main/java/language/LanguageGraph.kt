/*
 * Registers the language selection screen as a type-safe navigation destination keyed by
 * NavLanguageSelection.
 */
package language

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calralia.language.contract.NavLanguageSelection

fun NavGraphBuilder.addLanguageGraph() {
    composable<NavLanguageSelection> {
        LanguageScreen()
    }
}
