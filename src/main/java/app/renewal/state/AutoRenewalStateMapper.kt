package app.renewal.state

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import dispatch.CardsDispatcher
import app.localization.getCountDayText
import app.localization.getMinutesLabel
import app.localization.getSmsLabel
import app.localization.getUnlimitedLabel
import app.usage.DataBundle
import app.usage.UsageProgress
import result.ApiError
import result.ApiNoContent
import arrow.core.raise.recover
import com.calralia.autorenewal.presentation.v2.RenewalState
import com.calralia.sdk.model.Renewal
import com.calralia.sdk.model.VoucherStatus
import java.util.Locale
import app.localization.Babel2
import app.localization.getCountDaysText

/**
 * Maps the SDK Renewal model to [RenewalState] for UI display.
 *
 * Logic:
 * - null renewal -> Empty
 * - expired status -> Hidden
 * - DISABLED status -> Loading
 * - price and validity present with data, voice or text -> Content
 * - anything else -> Empty
 */
object AutoRenewalStateMapper {

    /**
     * Uses the default locale and one space between parts, so value "100" and the minutes label
     * give "100 <label>".
     */
    private fun joinValueAndLabel(value: String, label: String): String {
        return String.format(Locale.getDefault(), "%s %s", value, label)
    }

    /**
     * Maps SDK Renewal to [RenewalState] for UI.
     * Returns Empty state if no renewal data available.
     */
    fun getRenewalState(renewal: Renewal?): RenewalState {
        // No renewal data
        if (renewal == null) {
            return RenewalState.Empty
        }

        // Renewal expired - hidden
        if (renewal.status == VoucherStatus.EXPIRED) {
            return RenewalState.Hidden
        }

        // Renewal disabled
        if (renewal.status == VoucherStatus.DISABLED) {
            return RenewalState.Loading
        }

        // Active renewal with price data - show content
        if (renewal.price != null && renewal.validity != null) {
            // Check if we have any data to show
            if (renewal.data == null && renewal.voice == null && renewal.text == null) {
                // Price and validity alone are not enough. With no data, voice or text there would
                // be nothing to fill the rows, so this maps to Empty instead of Content.
                return RenewalState.Empty
            }
            return buildContentState(renewal)
        }

        // Fallback to empty if no valid data
        return RenewalState.Empty
    }

    // Each row resolves to its own FetchState; a row without content becomes FetchState.Idle.
    // Any error raised outside the rows falls back to Empty.
    private fun buildContentState(renewal: Renewal): RenewalState {
        // Each row has its own recover, so a row's error stays in that row's FetchState and never
        // reaches this outer handler.
        val content = recover<ApiError, RenewalState?>({
            val raiser = ConfiguredRaiser(this, CardsDispatcher)

            // ApiNoContent marks only this row Empty. Any other ApiError is kept as
            // FetchState.Error, and the remaining rows are still built.
            val data = recover<ApiError, FetchState<UsageProgress>>({
                val rowRaiser = ConfiguredRaiser(this, raiser)
                FetchState.Content(UsageProgress.ValueHolder.Data(rowRaiser.bind(getDataText(renewal)?.let { FetchState.Content(it) } ?: FetchState.Idle)))
            }) { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) }

            val validity = recover<ApiError, FetchState<UsageProgress>>({
                val rowRaiser = ConfiguredRaiser(this, raiser)
                FetchState.Content(UsageProgress.ValueHolder.Validity(rowRaiser.bind(getValidityText(renewal)?.let { FetchState.Content(it) } ?: FetchState.Idle)))
            }) { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) }

            // Voice and SMS rows are built only when both values are non-null. If only one is
            // present, the model falls back to DataOnly and that value is not shown.
            val model = if (renewal.voice != null && renewal.text != null) {
                val voice = recover<ApiError, FetchState<UsageProgress>>({
                    val rowRaiser = ConfiguredRaiser(this, raiser)
                    FetchState.Content(UsageProgress.ValueHolder.Voice(rowRaiser.bind(getVoiceText(renewal)?.let { FetchState.Content(it) } ?: FetchState.Idle)))
                }) { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) }

                val sms = recover<ApiError, FetchState<UsageProgress>>({
                    val rowRaiser = ConfiguredRaiser(this, raiser)
                    FetchState.Content(UsageProgress.ValueHolder.SMS(rowRaiser.bind(getSmsText(renewal)?.let { FetchState.Content(it) } ?: FetchState.Idle)))
                }) { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) }

                DataBundle.DataVoiceAndSms(data, voice, sms, validity, true)
            } else {
                DataBundle.DataOnly(data, validity, true)
            }

            RenewalState.Content(model)
        }) { null }

        return content ?: RenewalState.Empty
    }

    private fun getDataText(renewal: Renewal): String? {
        // Null data yields null. When isUnlimited is set, the unlimited label replaces the amount.
        return renewal.data?.let { dataValue ->
            if (renewal.isUnlimited) {
                Babel2.INSTANCE.getUnlimitedLabel()
            } else {
                dataValue
            }
        }
    }

    private fun getValidityText(renewal: Renewal): String? {
        // Only values above 1 use the plural form. For example, 3 gives Babel2.INSTANCE.getCountDaysText("3"), while 1, 0
        // and negatives use countDay.
        return renewal.validity?.let { days ->
            if (days > 1) {
                Babel2.INSTANCE.getCountDaysText(days.toString())
            } else {
                Babel2.INSTANCE.getCountDayText(days.toString())
            }
        }
    }

    private fun getSmsText(renewal: Renewal): String? {
        // The unlimited flag overrides the count. Otherwise 50 becomes "50 " followed by the SMS
        // label.
        return renewal.text?.let { textValue ->
            if (renewal.isUnlimitedText) {
                Babel2.INSTANCE.getUnlimitedLabel()
            } else {
                joinValueAndLabel(textValue.toString(), Babel2.INSTANCE.getSmsLabel())
            }
        }
    }

    private fun getVoiceText(renewal: Renewal): String? {
        // The unlimited flag overrides the count. Otherwise 30 becomes "30 " followed by the
        // minutes label.
        return renewal.voice?.let { voiceValue ->
            if (renewal.isUnlimitedVoice) {
                Babel2.INSTANCE.getUnlimitedLabel()
            } else {
                joinValueAndLabel(voiceValue.toString(), Babel2.INSTANCE.getMinutesLabel())
            }
        }
    }
}
