/*
 * Checks findSelectedPackage on TopUpUiState: it finds the package flagged isSelected in whichever
 * group holds it, and gives null when no package is flagged or when topUpData is not loaded
 * content.
 */
package topup

import app.fetch.flow.FetchState
import com.calralia.trek.components.ZentaLixUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TopUpUiStateTest {
    private val week = TopUpUiState.TopUpData(TopUpUiState.Duration("7 days"), listOf(ZentaLixUI(id = 1), ZentaLixUI(id = 2)))
    private val month = TopUpUiState.TopUpData(
        TopUpUiState.Duration("30 days"),
        listOf(ZentaLixUI(id = 3), ZentaLixUI(id = 4, isSelected = true)),
    )

    @Test
    fun theGroupHoldingTheSelectionGivesTheSelectedPackage() {
        // The flagged package, id 4, is in the second group, so the search has to look past the
        // first group.
        assertEquals(4, TopUpUiState(topUpData = FetchState.Content(listOf(week, month))).findSelectedPackage()?.id)
    }

    @Test
    fun nothingIsSelectedWithoutASelectionOrWithoutLoadedTopUps() {
        assertNull(TopUpUiState(topUpData = FetchState.Content(listOf(week))).findSelectedPackage())
        assertNull(TopUpUiState(topUpData = FetchState.Idle).findSelectedPackage())
    }
}
