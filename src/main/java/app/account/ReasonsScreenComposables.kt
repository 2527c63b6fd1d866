/*
 * Supplies composable pieces for a delete-account reasons screen: a header showing the localized
 * subtitle, a spacer for lazy lists, and a private content block that feeds a reasons state into
 * DeleteAccountReasonsScreenPage1. The content block builds a fixed list of three reasons inside a
 * try block and wraps it as FetchState content. Its guard is completed on every path before a
 * state is used or an exception is rethrown.
 */
package app.account

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getDeleteAccountSubtitle
import dispatch.CardsDispatcher
import com.calralia.sdk.model.DeleteReason
import com.calralia.trek.type.localTypography
import app.functional.ErrorWrapper
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import result.ApiError
import result.ApiNoContent
import theme.spacing.LocalSpacing
import trek.components.TrekText

object ReasonsScreenComposables {

    /**
     * Chained padding calls add up, so the subtitle gets componentM on the left, right and top,
     * but none at the bottom.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit =
        {
            val modifier = Modifier
                .padding(horizontal = LocalSpacing.current.componentM)
                .padding(top = LocalSpacing.current.componentM)
            TrekText(
                text = Babel2.INSTANCE.getDeleteAccountSubtitle(),
                modifier = modifier,
                style = localTypography.current.bodyMedium
            )
        }

    val spacerItem: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(LocalSpacing.current.componentXL))
        }

    /**
     * Nothing here is remembered, so the guard, the list and the state are rebuilt on every
     * recomposition.
     */
    private val reasonsListContent: @Composable () -> Unit =
        {
            val guard = CallGuard(false)
            // Builds a fixed list of reasons; a raised error becomes a no-content or error state.
            val state: FetchState<List<DeleteReason>> = try {
                ConfiguredRaiser(guard, CardsDispatcher)
                val reasons = listOf(
                    DeleteReason(0, "Reason 1"),
                    DeleteReason(0, "Reason 2"),
                    DeleteReason(0, "Reason 3")
                )
                val content = FetchState.Content(reasons)
                // The guard is completed on the success path too, matching both catch branches.
                guard.complete()
                content
            } catch (e: ResourceException) {
                guard.complete()
                val error = ErrorMapper.map(e, guard)
                // A mapped ApiNoContent becomes Idle rather than an error state; any other mapped
                // error becomes Error.
                if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
            } catch (e: Throwable) {
                guard.complete()
                // Any other failure is wrapped and rethrown, so the page is not shown.
                throw ErrorWrapper.wrap(e)
            }
            DeleteAccountReasonsScreenPage1(reasons = state, selectedReason = {})
        }
}
