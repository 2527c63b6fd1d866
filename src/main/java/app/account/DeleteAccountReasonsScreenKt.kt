/*
 * Shows the reasons a user can give for deleting their account, chosen from a fetch state. Content
 * becomes a radio list with a free-text field and a continue button, an error becomes a mapped
 * message, and Idle shows nothing. The body keeps two remembered Compose states, the chosen reason
 * and the typed text, and reads and writes them only through the four small helpers at the end.
 * Continue passes the stored reason to the caller, but only once one has been chosen. The bottom
 * bar and the list share one haze state, so the list blurs where it scrolls under the bar.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import blur.BlurStyles

import app.checkout4.CheckoutState
import app.checkout4.cartNavigation

import app.theme.colors.LocalAppColors

import com.calralia.trek.type.localTypography

import com.calralia.sdk.model.DeleteReason

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource

import app.fetch.flow.FetchState

import app.cardinput.TrekInput

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import app.localization.Babel2
import app.localization.getAccountDeletionPlaceholder
import app.localization.getContinueLabel

import mapper.ErrorMapper

import theme.spacing.LocalSpacing

import trek.components.TrekRadioButton
import trek.components.TrekText

@Composable
fun DeleteAccountReasonsScreenPage1(
    reasons: FetchState<List<DeleteReason>>,
    modifier: Modifier = Modifier,
    selectedReason: (DeleteReason) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only Content hands the callback on to the body. With Error or Idle, no reason can be
        // picked and the callback is never invoked.
        when (reasons) {
            is FetchState.Content -> DeleteReasonsBody(
                reasons = reasons.value.toImmutableList(),
                selectedReason = selectedReason,
            )
            is FetchState.Error -> TrekText(
                text = ErrorMapper.errorMessage(reasons.error),
                modifier = Modifier.padding(LocalSpacing.current.componentM),
                style = localTypography.current.bodyMedium,
            )
            FetchState.Idle -> Unit
        }
    }
}

@Composable
private fun DeleteReasonsBody(
    reasons: ImmutableList<DeleteReason>,
    modifier: Modifier = Modifier,
    selectedReason: (DeleteReason) -> Unit = {},
) {
    // Stays null until a row is tapped. The continue click filters out null, so tapping continue
    // before any choice does nothing.
    val selectedReasonState = remember {
        mutableStateOf<DeleteReason?>(null)
    }
    val hazeState = remember {
        HazeState()
    }
    // Recomputed on every recomposition from the current background colour, so the blur follows a
    // theme change.
    val hazeStyle = BlurStyles.hazeStyle(LocalAppColors.current.background)
    val reasonText = remember {
        mutableStateOf("")
    }

    // The bar applies hazeEffect and the list is its hazeSource, both on hazeState. Content that
    // scrolls behind the bar is drawn blurred there.
    Scaffold(
        modifier = modifier.fillMaxWidth(),
        bottomBar = {
            cartNavigation(
                state = CheckoutState.CallToAction(
                    label = Babel2.INSTANCE.getContinueLabel(),
                    onClick = {
                        readSelectedReason(selectedReasonState)
                            ?.let(selectedReason)
                    },
                ),
                modifier = Modifier.hazeEffect(
                    state = hazeState,
                    style = hazeStyle,
                ),
                hazeState = hazeState,
            )
        },
        content = { padding ->
            LazyColumn(
                modifier = Modifier.hazeSource(
                    state = hazeState,
                    zIndex = 0f,
                ),
            ) {
                item(content = ReasonsScreenComposables.headerItem)
                item(content = ReasonsScreenComposables.spacerItem)

                // Example: with reasons [A, B, Other], the user types "cost" and then taps Other.
                // The stored value is Other copied with "cost", which equals no row, so only the
                // last row's fallback check marks Other as selected.
                items(reasons) { reason ->
                    val currentReason = readSelectedReason(selectedReasonState)
                    // The last option may be stored with the typed text, so it no longer equals its row.
                    val isSelected = reason == currentReason ||
                        (reason == reasons.last() && currentReason != null && currentReason !in reasons)
                    TrekRadioButton(
                        title = reason.reason,
                        selected = isSelected,
                        onSelect = {
                            // The last reason takes the free text typed below the list, if any
                            val updatedReason = if (reason == reasons.last()) {
                                // The text is copied at tap time. Text typed after tapping is not
                                // stored until the last row is tapped again. Blank text keeps the
                                // row's own label, so the stored value then equals the row.
                                reason.copy(
                                    reason = readReasonText(reasonText)
                                        .takeIf { it.isNotBlank() }
                                        ?: reason.reason,
                                )
                            } else {
                                reason
                            }
                            writeSelectedReason(selectedReasonState, updatedReason)
                        },
                    )
                }

                item {
                    // Edits only change reasonText. They never change the selected reason
                    // directly.
                    TrekInput(
                        value = readReasonText(reasonText),
                        modifier = Modifier.padding(LocalSpacing.current.componentM).height(90.dp),
                        placeholder = Babel2.INSTANCE.getAccountDeletionPlaceholder(),
                        onValueChange = { writeReasonText(reasonText, it) },
                        maxLines = 3,
                    )
                }

                item {
                    // Scaffold padding is applied only here as trailing space. The list still
                    // draws under the bar for the blur, yet its last item can scroll clear of it.
                    Spacer(
                        modifier = Modifier.height(padding.calculateBottomPadding()),
                    )
                }
            }
        },
    )
}

/**
 * Reading the value inside composition subscribes the caller, so rows redraw when the selection
 * changes.
 */
private fun readSelectedReason(
    it: MutableState<DeleteReason?>,
) : DeleteReason? {
    return it.value
}

/**
 * Setting the value triggers recomposition of every reader, which updates each row's selected
 * flag.
 */
private fun writeSelectedReason(
    it: MutableState<DeleteReason?>,
    value: DeleteReason?,
) {
    it.value = value
}

/**
 * Read both by the input field and by the last row when it is tapped.
 */
private fun readReasonText(
    it: MutableState<String>,
) : String {
    return it.value
}

/**
 * Called on each keystroke from the input field.
 */
private fun writeReasonText(
    it: MutableState<String>,
    value: String,
) {
    it.value = value
}
