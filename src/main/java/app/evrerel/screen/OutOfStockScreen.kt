/*
 * Shows an out-of-stock screen where the user sets or clears a stock reminder for one package id,
 * with an optional e-mail opt-in. EsimOutOfStockScreen keeps three remembered flags (reminder,
 * loading and e-mail) and watches the view model's actionState through HandleReminderStateUpdates.
 * It passes the derived texts and its callbacks to EsimOutOfStockContent. A button tap calls
 * updateReminder, which adds or removes the reminder on the view model, and the resulting action
 * state then flips the reminder flag and the loading state. Closing writes the final reminder flag
 * and the package id into the previous back stack entry before navigating up.
 */
package app.evrerel.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.constants.EsimViewModel
import app.icons.IconGroup
import app.icons.XMark
import app.localization.Babel2
import app.localization.getDontNotifyMeSheetTitle
import app.localization.getEmailToggleLabel
import app.localization.getNotifyMeButtonTitle
import app.localization.getNotifyMeSheetTitle
import app.localization.getDontNotifyMeButtonTitle
import testing.testId as testIdentifier
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.plan.ReminderState
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.LocalTrekTypography
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekIcon
import trek.components.ProgressBox
import trek.components.TrekToggle

@Composable
fun EsimOutOfStockScreen(
    packageId: Int,
    reminder: Boolean,
    modifier: Modifier = Modifier,
    viewModel: EsimViewModel = hiltViewModel()
) {
    // Re-read on each emission of actionState; the value feeds HandleReminderStateUpdates below.
    val state by viewModel.actionState.collectAsState()
    // Seeded once from the reminder argument; remember has no key, so later changes to that
    // argument are ignored and only successful actions change the flag after the first
    // composition.
    val reminderFlag = remember { mutableStateOf(reminder) }
    // Despite its name this is the loading flag given to ProgressBox; it starts false, so loading
    // is off until a LOADING status arrives.
    val outOfStockFlag = remember { mutableStateOf(false) }
    // Starts true, like the toggle's own state in EsimOutOfStockContent, so an untouched toggle
    // still sends opt-in true to addItem.
    val emailFlag = remember { mutableStateOf(true) }
    val navigator = LocalAppNavigator.currentOrThrow
    val navController = navigator.appNavHostController
    HandleReminderStateUpdates(
        reminderState = state,
        onReminderUpdated = { onReminderToggled(reminderFlag, it) },
        onLoadingChanged = { onLoadingToggled(outOfStockFlag, it) }
    )
    // The content takes 90% of the available width; isLoading is set by LOADING and cleared by
    // SUCCESS, ERROR or IDLE.
    ProgressBox(
        modifier = modifier.fillMaxWidth(0.9f),
        isLoading = outOfStockFlag.value
    ) {
        // Both texts come from the current reminder flag, so after a successful ADD the
        // description and button switch to the "don't notify" strings on recomposition.
        EsimOutOfStockContent(
            reminder = reminderFlag.value,
            description = getDescriptionText(reminderFlag.value),
            notifyButtonTitle = getTitleText(reminderFlag.value),
            onDismiss = { saveResultsAndPop(navController, packageId, reminderFlag) },
            onNotifyButtonClick = { applyReminderFromScreen(packageId, viewModel, reminderFlag, emailFlag) },
            onEmailEnabled = { setOptInFromScreen(emailFlag, it) }
        )
    }
}

@Composable
private fun HandleReminderStateUpdates(
    reminderState: ReminderState,
    onReminderUpdated: (Boolean) -> Unit,
    onLoadingChanged: (Boolean) -> Unit
) {
    // Keyed on the whole state, so the block reruns whenever a new, unequal ReminderState is
    // collected; an equal state emitted again triggers nothing.
    LaunchedEffect(reminderState) {
        when (reminderState.status) {
            EsimViewModel.LoadState.LOADING -> {
                onLoadingChanged(true)
            }
            EsimViewModel.LoadState.SUCCESS -> {
                onLoadingChanged(false)
                // Only ADD means a reminder now exists; a successful REMOVE yields false, and the
                // button returns to the notify-me title.
                val newReminderState = when (reminderState.operation) {
                    EsimViewModel.ItemAction.ADD -> true
                    EsimViewModel.ItemAction.REMOVE, EsimViewModel.ItemAction.NONE -> false
                }
                onReminderUpdated(newReminderState)
            }
            // The reminder flag is not touched here: after ERROR it keeps its previous value and
            // only loading is cleared.
            EsimViewModel.LoadState.ERROR, EsimViewModel.LoadState.IDLE -> {
                onLoadingChanged(false)
            }
        }
    }
}

@Composable
fun EsimOutOfStockContent(
    reminder: Boolean,
    description: String,
    notifyButtonTitle: String,
    onDismiss: () -> Unit,
    onNotifyButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    onEmailEnabled: (Boolean) -> Unit
) {
    // The toggle's displayed state lives here, and each change is forwarded through onEmailEnabled
    // so the caller's flag follows it; both copies begin true.
    val emailOptInState = remember { mutableStateOf(true) }

    // The button is the Box's last child, so it is drawn on top of the columns and pinned to the
    // bottom edge instead of being laid out after the text.
    Box(modifier = modifier.fillMaxSize()) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
        ) {
            OutOfStockHeader(onDismiss)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.surface)
                    .padding(bottom = LocalSpacing.current.sectionPadding)
            ) {
                OutOfStockText(description)
                // The e-mail opt-in is only offered when no reminder is set yet
                if (!reminder) {
                    Row(
                        modifier = Modifier
                            .padding(
                                start = LocalSpacing.current.contentPadding,
                                top = LocalSpacing.current.itemSpacing,
                                end = LocalSpacing.current.contentPadding
                            )
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TrekToggle(
                            checked = emailOptInState.value,
                            onCheckedChange = {
                                emailOptInState.value = it
                                onEmailEnabled(it)
                            },
                            modifier = Modifier.padding(end = LocalSpacing.current.contentPadding)
                        )
                        Text(
                            text = Babel2.INSTANCE.getEmailToggleLabel(),
                            color = LocalAppColors.current.textSecondary,
                            style = LocalTrekTypography.current.body
                        )
                    }
                }
            }
        }
        TrekButton(
            text = notifyButtonTitle,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = LocalSpacing.current.contentPadding,
                    vertical = LocalSpacing.current.sectionPadding
                ),
            style = ButtonStyle.Primary,
            onClick = onNotifyButtonClick,
        )
    }
}


// Hands the opt-in result back to the previous screen before leaving
private fun saveResultsAndPop(
    navController: NavController,
    packageId: Int,
    reminderFlag: MutableState<Boolean>
){
    // The values go into the previous entry's saved state before navigateUp so that screen can
    // read them on return; with no previous entry the writes are skipped, but navigateUp still
    // runs.
    navController.previousBackStackEntry?.savedStateHandle?.set("isOutOfStockOptIn", reminderFlag.value)
    navController.previousBackStackEntry?.savedStateHandle?.set("outOfStockPackageId", packageId)
    navController.navigateUp()
}

private fun applyReminderFromScreen(
    packageId: Int,
    sdk: EsimViewModel,
    reminderFlag: MutableState<Boolean>,
    emailFlag: MutableState<Boolean>
) {
    // The current reminder flag decides the action: true removes the existing reminder, false adds
    // one with the current e-mail choice.
    updateReminder(reminderFlag.value, packageId, emailFlag.value, sdk)
}

private fun setOptInFromScreen(flag: MutableState<Boolean>, enabled: Boolean) {
    flag.value = enabled
}

private fun onReminderToggled(reminderFlag: MutableState<Boolean>, value: Boolean) {
    reminderFlag.value = value
}

private fun onLoadingToggled(loadingFlag: MutableState<Boolean>, value: Boolean) {
    loadingFlag.value = value
}

private fun getTitleText(flag: Boolean): String {
    // True gives the "don't notify me" label, so the button always offers the opposite of the
    // current reminder state.
    return if (flag)
        Babel2.INSTANCE.getDontNotifyMeButtonTitle()
    else
        Babel2.INSTANCE.getNotifyMeButtonTitle()
}

/**
 * isStockOut is the reminder flag: true says the user will be notified, false repeats the sheet
 * title.
 */
private fun getDescriptionText(isStockOut: Boolean): String {
    return if (isStockOut)
        Babel2.INSTANCE.getDontNotifyMeSheetTitle()
    else
        Babel2.INSTANCE.getNotifyMeSheetTitle()
}

/**
 * removeItem takes only the package id, so the e-mail choice matters only when adding; for
 * example, reminder false and e-mail true for package 42 calls addItem(42, true).
 */
private fun updateReminder(isDelete: Boolean, packageId: Int,emailOptInDefault: Boolean, sdk: EsimViewModel){
    if(isDelete){
        sdk.removeItem(packageId)
    }else{
        sdk.addItem(packageId,emailOptInDefault)
    }
}

@Composable
private fun OutOfStockHeader(
    onDismiss: () -> Unit
) {
    Column {
        // A 40 by 5 dp rounded bar in the handle color at half alpha, centered above the title
        // row.
        Box(
            modifier = Modifier
                .padding(top = LocalSpacing.current.sectionPadding)
                .height(5.dp)
                .width(40.dp)
                .align(Alignment.CenterHorizontally)
                .background(
                    LocalAppColors.current.handleColor.copy(alpha = 0.5f),
                    RoundedCornerShape(LocalRadius.current.handle)
                )
        )

        Row(
            modifier = Modifier.heightIn(min = 52.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header always shows the notify-me sheet title, whatever the reminder state;
            // weight(1f) lets it take the row's free width and pushes the close icon to the end.
            OutOfStockText(
                text = Babel2.INSTANCE.getNotifyMeSheetTitle(),
                modifier = Modifier.weight(1f)
            )
            // The test tag lets UI tests find the close icon; tapping it runs onDismiss, which in
            // the screen saves the results and pops.
            TrekIcon(
                IconGroup.XMark,
                Modifier
                    .padding(LocalSpacing.current.iconPadding)
                    .background(
                        LocalAppColors.current.iconBackground,
                        RoundedCornerShape(LocalRadius.current.button)
                    )
                    .testIdentifier("out-of-stock-screen_close-button"),
                onClick = { onDismiss() }
            )
            Spacer(modifier = Modifier.width(LocalSpacing.current.contentPadding))
        }
    }
}

@Composable
private fun OutOfStockText(
    text: String,
    modifier: Modifier = Modifier
) {
    // Shared by the header title and the body description, so both use title typography and
    // content padding on all sides.
    Text(
        text = text,
        modifier = modifier.padding(LocalSpacing.current.contentPadding),
        color = LocalAppColors.current.textPrimary,
        style = LocalTrekTypography.current.title
    )
}
