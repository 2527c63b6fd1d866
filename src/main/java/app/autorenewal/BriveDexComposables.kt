/*
 * Shows the bottom-sheet bodies for the NavDorriVo and NavRenameSim routes. Each lambda decodes
 * its typed route from the back stack entry, wraps the route's simId in a PackageRequest and
 * passes it to its screen.
 */
package app.autorenewal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.calralia.sdk.model.PackageRequest
import com.calralia.brivedex.presentation.dorrivo.NavDorriVo
import com.calralia.brivedex.presentation.renamesim.NavRenameSim
import dorrivo.DorriVoScreen
import app.brivedex.renamesim.RenameSimScreen

object BriveDexComposables {
    /**
     * Typed as ColumnScope extensions taking the entry, so the graph can call them directly from
     * its bottomSheet registrations.
     */
    val dorriVoSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val delete = it.toRoute<NavDorriVo>()
        DorriVoScreen(PackageRequest(delete.simId))
    }

    /**
     * A null currentName reaches RenameSimScreen as an empty string, never as null.
     */
    val renameSimSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val renameSim = it.toRoute<NavRenameSim>()
        RenameSimScreen(PackageRequest(renameSim.simId), renameSim.currentName.orEmpty())
    }
}
