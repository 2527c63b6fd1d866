/*
 * Lets the user pick a currency from a searchable list, built on a shared list-selection activity
 * that is set up with localized texts. Each row shows the currency name, plus an icon when the
 * currency is selected. Choosing a row opens a two-button confirmation dialog, and only the
 * confirm button passes the currency to the view model. The activity then reacts to each event the
 * view model emits by calling reset with the currency-changed message. The screen is reported to
 * analytics every time it resumes.
 */
package com.calralia.multicurrency.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.common.io.screens.ListSelectItemActivity
import com.calralia.common.io.screens.ViewState
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Currency
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.changeCurrencyTitle
import app.localization.currencyNavigationTitle
import app.localization.getAccountInformationChangeButton
import app.localization.cancelButton
import app.localization.noCurrencyAvailableText
import app.localization.searchLabel
import app.referral3.CurrencyViewModel
import reset.ResetListener
import analytics.Mobilytics
import app.util.collectWhenStarted
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.localization.getCurrencyChangedMessage

class CurrencyActivity :
    CurrencyInjectionActivity<Currency.Named, ItemSelectableBinding>() {

    @Inject
    lateinit var reset: ResetListener

    @Inject
    lateinit var mobilytics: Mobilytics

    private val viewModel: CurrencyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectWhenStarted {
            // collectLatest cancels the block still running for an earlier event when a newer
            // event arrives, so reset acts on the latest one.
            viewModel.events.collectLatest {
                reset.reset(this@CurrencyActivity, LocaleHolder.getCurrencyChangedMessage(), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only on first creation, so returning to the screen logs it
        // again.
        mobilytics.trackScreen(ScreenName.CURRENCY)
    }

    /**
     * A new Texts is built on every call, and the confirmation dialog calls this three times. The
     * argument order must match the Texts constructor, because the values are positional.
     */
    override fun getConfiguration() = ListSelectItemActivity.Texts(
        LocaleHolder.currencyNavigationTitle(),
        LocaleHolder.changeCurrencyTitle,
        LocaleHolder.searchLabel(),
        LocaleHolder.cancelButton,
        LocaleHolder.getAccountInformationChangeButton(),
        LocaleHolder.noCurrencyAvailableText()
    )

    /**
     * viewModel.state is read on each access, so the base class always receives the view model's
     * current flow.
     */
    override val resultsFlow: Flow<ViewState>
        get() = viewModel.state

    override fun bind(binding: ItemSelectableBinding, item: Currency.Named) = with(binding) {
        // Both branches are needed because row views are reused: a row that shows a selected
        // currency must hide its icon when it is rebound to an unselected one.
        if (item.selected) icon.setVisible() else icon.setGone()
        label.text = item.name
    }

    /**
     * Search matches against code, name, symbol and title joined with commas, so a query may
     * match across a field boundary.
     */
    override fun getSearchableQuery(item: Currency.Named): String = with(item) {
        "${code}, ${name}, ${symbol}, ${title}"
    }

    fun selectCurrency(item: Currency.Named) {
        viewModel.selectCurrency(item)
    }

    override fun showItemSelectedDialog(item: Currency.Named) {
        // The left button has no completion, so cancelling only dismisses the dialog. The
        // selection changes only through the right button.
        val dialog = CalraliaDialog.newInstance(
            DialogModel(
                title = getConfiguration().confirmationTitle,
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = getConfiguration().cancelText
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = getConfiguration().changeText,
                    completion = { selectCurrency(item) }
                ),
                style = DialogType.doubleAction
            )
        )
        // The dialog is shown with a null tag, so it cannot be found later by tag.
        dialog.show(supportFragmentManager, null)
    }

    companion object {
        fun newInstance() = CurrencyActivity()
    }
}
