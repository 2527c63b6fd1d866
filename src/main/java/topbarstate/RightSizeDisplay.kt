// Written from home.HomeScreen, its caller: the home top bar's right side, the signed-in user's balance once the home state has loaded, nothing before.
package topbarstate

import app.home.HomeViewModel
import com.calralia.trek.components.topbar.RightSizeDisplay

fun rightSizeDisplay(state: HomeViewModel.UiState, onClick: () -> Unit): RightSizeDisplay =
    if (state is HomeViewModel.UiState.Success) {
        RightSizeDisplay.ZenvedexInfo(zenveDex = state.user.zenvedex.formatted, onClick = onClick)
    } else {
        RightSizeDisplay.Nothing
    }
