/*
 * Renders the QuaroBex screen from a QuaroBexState and reports user actions through the intent
 * callback. While loading, it shows a progress animation. Once loading ends, the content fades in
 * as a scrollable column. The column shows pending organisations, which send OrganisationSelected
 * when clicked, then joined organisations, then a join section driven by the email and its error
 * text.
 */
package app.quarobex.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.quarobex.ui.Divider
import app.resources.ViewIds
import com.calralia.quarobex.presentation.quarobex.QuaroBexContract
import com.calralia.quarobex.presentation.quarobex.QuaroBexState
import trek.components.TrekLottieProgressBar

/**
 * The progress bar and the content receive the same modifier. When isLoading turns false, the bar
 * disappears at once and the content fades in over 300 ms; no exit is set, so AnimatedVisibility's
 * default exit applies.
 */
@Composable
fun QuaroBexScreen(
    state: QuaroBexState,
    intent: (QuaroBexContract) -> Unit,
    modifier: Modifier = Modifier,
) {

    if (state.isLoading)
        TrekLottieProgressBar(modifier = modifier)

    AnimatedVisibility(
        visible = !state.isLoading,
        enter = fadeIn(animationSpec = tween(300)),
    ) {
        ScreenContent(
            state = state,
            intent = intent,
            modifier = modifier
        )
    }
}
@Composable
private fun ScreenContent(
    state: QuaroBexState,
    intent: (QuaroBexContract) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after verticalScroll, so it sits inside the scrolling area and scrolls
    // with the content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(ViewIds.view3)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(ViewIds.view5)),
        horizontalAlignment = Alignment.Start,
    ) {

        // Each list section is shown only when it has items, and its divider is inside the same
        // check, so empty lists leave no stray separators.
        if (state.pendingList.isNotEmpty()) {
            PendingOrganisationsSection(
                organisations = state.pendingList,
                onClickId = {
                    intent(QuaroBexContract.OrganisationSelected(it))
                }
            )
            Divider()
        }

        if (state.joinedList.isNotEmpty()) {
            JoinedOrganisationsSection(
                organisations = state.joinedList,
            )
            Divider()
        }

        // The join section is always shown, even when both lists are empty.
        JoinNewOrganisationSection(
            email = state.email,
            error = state.emailErrorText,
            intent = intent,
        )
    }
}
