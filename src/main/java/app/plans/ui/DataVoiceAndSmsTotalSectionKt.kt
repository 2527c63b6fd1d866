package app.plans.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.icons.ArrowsUpDownIcon
import app.icons.ChatBubbleBottomCenterTextIcon
import app.icons.PhoneIcon
import app.icons.ValidityIcon
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getDataLabel
import app.localization.getPhoneLabel
import app.localization.getTextLabel
import app.usage.DataBundle
import app.usage.UsageProgress
import app.usage.UsageProgress.ValueHolder.Data as DataVal
import app.usage.UsageProgress.ValueHolder.SMS as SmsVal
import app.usage.UsageProgress.ValueHolder.Validity as ValidityVal
import app.usage.UsageProgress.ValueHolder.Voice as VoiceVal
import dispatch.CardsDispatcher
import arrow.core.raise.recover
import plandetails.ui.PlanCardShimmer
import result.ApiError
import app.icons.IconGroup
import theme.spacing.LocalSpacing
import app.localization.validityCapitalised

/**
 * Shows data, voice, text and validity rows in that fixed order; each part handles its own
 * loading, content and error state independently.
 */
@Composable
fun DataVoiceAndSMSTotalSection(
    plans: DataBundle.DataVoiceAndSms,
    modifier: Modifier = Modifier,
) {

    Column(modifier = modifier) {

        DataSection(plans)

        VoiceSection(plans)

        TextSection(plans)

        ValiditySection(plans)
    }
}

@Composable
private fun DataSection(
    plans: DataBundle.DataVoiceAndSms,
) {
    when (val data = plans.data) {

        is FetchState.Content -> {
            val dataUsageReading: UsageProgress? = data.value
            // A raised error stops the block before the row is shown.
            recover({
                // The raiser is bound to this recover block, so a raise on a null value ends the
                // block and falls through to the empty ApiError handler.
                val raiser = ConfiguredRaiser(
                    raise = this,
                    configuration = CardsDispatcher,
                )
                // If the reading is not a DataVal, the safe cast yields null and the row is
                // skipped rather than shown with an empty value.
                PlanRow(
                    icon = IconGroup.ArrowsUpDownIcon,
                    title = Babel2.INSTANCE.getDataLabel(),
                    value = raiser.nonNullOrRaise((dataUsageReading as? DataVal)?.value),
                )
            }) { _: ApiError -> }
        }

        is FetchState.Error -> data.error

        // While idle a shimmer placeholder stands in for the row.
        FetchState.Idle -> PlanCardShimmer()
    }
}

@Composable
private fun VoiceSection(
    plans: DataBundle.DataVoiceAndSms,
) {
    when (val voice = plans.voice) {

        is FetchState.Content -> {
            val voiceUsageReading: UsageProgress? = voice.value

            recover({
                val raiser = ConfiguredRaiser(
                    raise = this,
                    configuration = CardsDispatcher,
                )

                // Voice, text and validity rows take top padding so they sit apart from the row
                // above; the data row, being first, takes none.
                PlanRow(
                    icon = IconGroup.PhoneIcon,
                    title = Babel2.INSTANCE.getPhoneLabel(),
                    value = raiser.nonNullOrRaise((voiceUsageReading as? VoiceVal)?.value),
                    modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
                )
            }) { _: ApiError -> }
        }

        is FetchState.Error -> voice.error

        // A shimmer is shown in place of the voice row until its fetch leaves idle.
        FetchState.Idle -> PlanCardShimmer()
    }
}

@Composable
private fun TextSection(
    plans: DataBundle.DataVoiceAndSms,
) {
    when (val text = plans.sms) {

        is FetchState.Content -> {
            val smsUsageReading: UsageProgress? = text.value

            // Any ApiError raised here is swallowed, leaving no row in the column.
            recover({
                val raiser = ConfiguredRaiser(
                    raise = this,
                    configuration = CardsDispatcher,
                )

                PlanRow(
                    icon = IconGroup.ChatBubbleBottomCenterTextIcon,
                    title = Babel2.INSTANCE.getTextLabel(),
                    value = raiser.nonNullOrRaise((smsUsageReading as? SmsVal)?.value),
                    modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
                )
            }) { _: ApiError -> }
        }

        is FetchState.Error -> text.error

        FetchState.Idle -> PlanCardShimmer()
    }
}

/**
 * Displays the validity of a plan.
 */
@Composable
private fun ValiditySection(
    plans: DataBundle.DataVoiceAndSms,
) {
    when (val validity = plans.validity) {

        is FetchState.Content -> {
            val validityUsageValueHolder: UsageProgress? = validity.value

            recover({
                val raiser = ConfiguredRaiser(
                    raise = this,
                    configuration = CardsDispatcher,
                )

                // Unlike the other rows, the title is resolved through LocaleHolder rather than
                // Babel2.
                PlanRow(
                    icon = IconGroup.ValidityIcon,
                    title = LocaleHolder.validityCapitalised,
                    value = raiser.nonNullOrRaise((validityUsageValueHolder as? ValidityVal)?.value),
                    modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
                )
            }) { _: ApiError -> }
        }

        is FetchState.Error -> validity.error

        FetchState.Idle -> PlanCardShimmer()
    }
}
