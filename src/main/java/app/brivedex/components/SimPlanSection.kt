/*
 * Builds the plan area of a SIM screen from one BriveDexUiState: a button to the plan details
 * screen, a plan or usage summary, and cards that appear only when the state asks for them.
 * simPlanSection is the entry point and draws its children in a fixed order. It hands the non-API
 * usage notice to usageWithoutApiSection, which may add remainingPlanRequestSection, and hands
 * installed-SIM notices to simInstalledSection. Taps leave this code in two ways: dial, SMS and
 * settings calls go to the system, and auto-renewal changes go back to the caller as SimEvent
 * values through sendIntent. Nothing here holds state of its own; every branch is read from
 * uiState on each composition.
 */
package app.brivedex.components

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.autorenewal.IntentLauncher
import app.autorenewal2.BriveDexState.BriveDexUiState
import app.autorenewal2.SimEvent
import app.icons.IconGroup
import app.icons.ArrowsUpDownIcon
import app.icons.DocumentCheck
import app.icons.ExclamationCircle
import app.icons.InformationCircle
import app.icons.Warning
import app.localization.Babel2
import app.localization.getAdditionalInfoScreenTitle
import app.localization.getDialNumberLabel
import app.localization.getDialUsageText
import app.localization.getEnableNotificationsButton
import app.localization.getEsimInstallInfo
import app.localization.getEsimNoConfirmMessage
import app.localization.getLowDataNotificationsContent
import app.localization.getLowDataNotificationsTitle
import app.localization.getPlanTitle
import app.localization.getRemainingBody
import app.localization.getRemainingTitle
import app.localization.getSendSmsButton
import app.localization.getBriveDexChat
import app.localization.getSmsUsageText
import app.navigation.LocalAppNavigator
import app.plans.ui.DataOnlyTotalSection
import app.plans.ui.DataVoiceAndSmsTotalSection
import app.theme.colors.LocalAppColors
import app.usage.DataBundle
import com.calralia.autorenewal.presentation.v2.RenewalSection
import com.calralia.autorenewal.presentation.v2.RenewalSpacer
import com.calralia.evrerel.contract.nav.destination.NavPlanDetails
import com.calralia.trek.type.localTypography
import plandetails.ui.PlansSection
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekPackageCardBannerType
import trek.components.TrekButton
import trek.components.TrekText
import trek.components.TrekPackageCardBanner

/**
 * Maps each RemainingPlanRequest case to one ActionCard, or to nothing for None. All three cards
 * share the same title, icon and top padding; only the body, button label and tap action differ.
 */
@Composable
internal fun remainingPlanRequestSection(
    remainingPlanRequest: BriveDexUiState.RemainingPlanRequest,
    context: Context
) {
    when (remainingPlanRequest) {
        is BriveDexUiState.RemainingPlanRequest.Dial -> ActionCard(
            title = Babel2.INSTANCE.getRemainingTitle(),
            content = Babel2.INSTANCE.getDialUsageText(remainingPlanRequest.phoneNumber),
            buttonText = Babel2.INSTANCE.getDialNumberLabel(),
            modifier = Modifier.padding(top = LocalSpacing.current.componentXL),
            buttonIcon = IconGroup.InformationCircle,
            onClick = { onRemainingPlanRequestClick(remainingPlanRequest, context) }
        )

        is BriveDexUiState.RemainingPlanRequest.Sms -> ActionCard(
            title = Babel2.INSTANCE.getRemainingTitle(),
            content = Babel2.INSTANCE.getSmsUsageText(
                remainingPlanRequest.message,
                remainingPlanRequest.phoneNumber
            ),
            buttonText = Babel2.INSTANCE.getSendSmsButton(),
            modifier = Modifier.padding(top = LocalSpacing.current.componentXL),
            buttonIcon = IconGroup.InformationCircle,
            onClick = { onRemainingUsageClick(remainingPlanRequest, context) }
        )

        BriveDexUiState.RemainingPlanRequest.Support -> ActionCard(
            title = Babel2.INSTANCE.getRemainingTitle(),
            content = Babel2.INSTANCE.getRemainingBody(),
            buttonText = Babel2.INSTANCE.getBriveDexChat(),
            modifier = Modifier.padding(top = LocalSpacing.current.componentXL),
            buttonIcon = IconGroup.InformationCircle,
            onClick = { context.showNotImplementedToast() }
        )

        BriveDexUiState.RemainingPlanRequest.None -> {}
    }
}

/**
 * The cast to Dial only holds because this handler is attached to the Dial branch alone; calling
 * it with any other case would throw ClassCastException.
 */
private fun onRemainingPlanRequestClick(
    remainingPlanRequest: BriveDexUiState.RemainingPlanRequest,
    context: Context
) {
    IntentLauncher.dialNumber(
        (remainingPlanRequest as BriveDexUiState.RemainingPlanRequest.Dial).phoneNumber,
        context
    )
}

private fun onRemainingUsageClick(
    remainingPlanRequest: BriveDexUiState.RemainingPlanRequest,
    context: Context
) {
    // The cast in the first argument smart-casts remainingPlanRequest to Sms, so the next argument
    // reads phoneNumber without a second cast. Like the dial handler, this is only attached to the
    // Sms branch.
    IntentLauncher.sendSms(
        (remainingPlanRequest as BriveDexUiState.RemainingPlanRequest.Sms).message,
        remainingPlanRequest.phoneNumber,
        context
    )
}

private fun Context.showNotImplementedToast() {
    Toast.makeText(this, "Not yet implemented", Toast.LENGTH_SHORT).show()
}

/**
 * Shown only for an installed SIM. Of the two notification checks, at most one matches. With
 * support and notifications off, the card offers a settings button. Without support, the card has
 * no button. With support and notifications on, neither card is drawn.
 */
@Composable
private fun simInstalledSection(
    uiState: BriveDexUiState,
    sendIntent: (SimEvent) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        if (uiState.hasNotificationSupport && !uiState.areNotificationsEnabled) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
            SimInfoCard(
                icon = IconGroup.ArrowsUpDownIcon,
                title = Babel2.INSTANCE.getLowDataNotificationsTitle(),
                text = Babel2.INSTANCE.getLowDataNotificationsContent(),
                buttonLabel = Babel2.INSTANCE.getEnableNotificationsButton(),
                color = LocalAppColors.current.accent,
                onClick = { onOpenSettingsClick(context) },
            )
        }
        if (!uiState.hasNotificationSupport) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
            SimInfoCard(
                icon = IconGroup.ArrowsUpDownIcon,
                title = Babel2.INSTANCE.getLowDataNotificationsTitle(),
                text = Babel2.INSTANCE.getEsimNoConfirmMessage(),
                color = LocalAppColors.current.accent
            )
        }

        // This flag is the inverse of the one that gates usageWithoutApiSection, so this install
        // banner and the no-confirm banner there never appear together.
        if (uiState.isUsageFromApi) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
            TrekPackageCardBanner(
                state = TrekPackageCardBannerType.Normal,
                message = Babel2.INSTANCE.getEsimInstallInfo(),
                bannerIcon = IconGroup.ExclamationCircle
            )
        }
        RenewalSpacer(uiState.renewalState)
        // The toggle lambda is rebuilt on each composition, so the simId it sends comes from the
        // uiState of the latest composition.
        RenewalSection(uiState.renewalState, dispatchAutoRenewToggle(sendIntent, uiState))
    }
}

/**
 * Turns the renewal switch's Boolean into a SimEvent for the caller. For example, switching on
 * sends UpdateRenewals(uiState.simId, true).
 */
private fun dispatchAutoRenewToggle(
    sendIntent: (SimEvent) -> Unit,
    uiState: BriveDexUiState
): (Boolean) -> Unit = { status ->
    sendIntent(
        SimEvent.UpdateRenewals(
            uiState.simId,
            status
        )
    )
}

/**
 * The children below run in a fixed order: the details button, the plan summary, the non-API usage
 * notice, the installed-SIM notices, the expired-plan card, then the activation warning for a SIM
 * that is not installed.
 */
@Composable
fun simPlanSection(
    uiState: BriveDexUiState,
    modifier: Modifier = Modifier,
    sendIntent: (SimEvent) -> Unit,
) {
    val dataBundle = uiState.plans
    val navigator = LocalAppNavigator.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        TrekButton(
            text = Babel2.INSTANCE.getAdditionalInfoScreenTitle(),
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXL)
                .fillMaxWidth(),
            enabled = true,
            style = ButtonStyle.Secondary,
            icon = IconGroup.DocumentCheck,
            onClick = {
                uiState.packageId?.toInt()?.let {
                    // Navigation happens only when both packageId and navigator are non-null;
                    // otherwise the tap does nothing.
                    navigator?.navigate(NavPlanDetails(it.toString()))
                }
            }
        )

        Spacer(Modifier.height(LocalSpacing.current.componentXL))

        // With total data, a titled summary is chosen by the bundle's subtype. Without it, the
        // whole bundle goes to PlansSection.
        if (dataBundle.hasTotalData) {
            TrekText(
                text = Babel2.INSTANCE.getPlanTitle(),
                modifier = Modifier.padding(bottom = LocalSpacing.current.componentXS),
                style = localTypography.current.titleStyle
            )

            when (dataBundle) {
                is DataBundle.DataOnly -> DataOnlyTotalSection(dataBundle)
                is DataBundle.DataVoiceAndSms -> DataVoiceAndSmsTotalSection(dataBundle)
            }
        } else {
            PlansSection(
                plans = dataBundle,
            )
        }

        // This is drawn whether or not the SIM is installed. The remaining-plan card inside it is
        // gated on zentaLixState being Active.
        usageWithoutApiSection(
            uiState.isUsageFromApi,
            uiState.zentaLixState == BriveDexUiState.ZentaLixState.Active,
            uiState.remainingPlanRequest
        )
        if (uiState.isSimInstalled) {
            simInstalledSection(uiState, sendIntent)
        }
        if (uiState.planExpiredState != null) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
            ExpiredPlanCard(uiState.planExpiredState)
        }

        // The spacer sits inside the let, so no gap is left when there is no warning text.
        if (!uiState.isSimInstalled) {
            uiState.activationExpirationWarning?.let { activationExpirationWarning ->
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
                TrekPackageCardBanner(
                    state = TrekPackageCardBannerType.Warning,
                    message = activationExpirationWarning,
                    bannerIcon = IconGroup.Warning
                )
            }
        }
    }
}

/**
 * Draws nothing when usage comes from the API. Otherwise it shows the no-confirm banner and, only
 * when isActive is true, the remaining-plan request card. The context is read before the check
 * because LocalContext can only be read during composition.
 */
@Composable
private fun usageWithoutApiSection(
    usageFromApi: Boolean,
    isActive: Boolean,
    remainingPlanRequest: BriveDexUiState.RemainingPlanRequest,
) {
    val context = LocalContext.current
    if (!usageFromApi) {
        Column(horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
            TrekPackageCardBanner(
                state = TrekPackageCardBannerType.Normal,
                message = Babel2.INSTANCE.getEsimNoConfirmMessage(),
                bannerIcon = IconGroup.ExclamationCircle
            )
            if (isActive) {
                remainingPlanRequestSection(remainingPlanRequest, context)
            }
        }
    }
}

private fun onOpenSettingsClick(context: Context) {
    openAppNotificationSettings(context)
}

/**
 * Opens the system notification settings page for this app's package.
 */
fun openAppNotificationSettings(context: Context) {
    val intent = Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // The flag is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context without NEW_TASK throws on Android.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Legacy package/uid extras plus the documented package extra
        putExtra("app_package", context.packageName)
        putExtra("app_uid", context.applicationInfo.uid)
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
    // If no activity handles this action, startActivity throws ActivityNotFoundException, and
    // nothing in this code catches it.
    context.startActivity(intent)
}
