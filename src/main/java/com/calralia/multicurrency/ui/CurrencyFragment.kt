/*
 * Currency picker screen built on a generic list-select fragment: it supplies the texts, the item
 * flow from the view model, the row binding and a confirmation dialog. Tapping a row opens the
 * dialog, and only its primary button passes the item to the view model through onItemSelected.
 * After the view is created, every emission of the view model's state calls the injected reset
 * action with the reset text. A screen event is tracked on each resume.
 */
package com.calralia.multicurrency.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.common.io.screens.ListSelectItemFragment
import com.calralia.common.io.screens.ListSelectItemFragment.SelectConfiguration
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Currency
import com.calralia.mobilytics.event.navigation.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import he.DialogConfig
import dialog.DialogType
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import o9.Strings
import o9.changeCurrencyCancelText
import o9.changeCurrencyChangeText
import o9.changeCurrencyConfirmationTitle
import o9.changeCurrencyEmptyListText
import o9.changeCurrencyHint
import o9.changeCurrencyResetText
import o9.changeCurrencyTitle
import ra.ResetAction
import analytics.Mobilytics
import ue.CurrencyViewModel
import ya.launchWithViewLifecycle

@AndroidEntryPoint
internal class CurrencyFragment :
    ListSelectItemFragment<Currency.Named>() {

    /**
     * Hilt injects this before onViewCreated, where the state collector uses it.
     */
    @Inject
    lateinit var reset: ResetAction

    @Inject
    lateinit var mobilytics: Mobilytics

    private val viewModel: CurrencyViewModel by viewModels()

    /**
     * A new configuration is built on each call, so the dialog below rebuilds it once for each
     * text it reads.
     */
    override fun getConfiguration(): SelectConfiguration = SelectConfiguration(
        title = Strings.changeCurrencyTitle(),
        confirmationTitle = Strings.changeCurrencyConfirmationTitle(),
        hint = Strings.changeCurrencyHint(),
        cancelText = Strings.changeCurrencyCancelText(),
        changeText = Strings.changeCurrencyChangeText(),
        emptyListText = Strings.changeCurrencyEmptyListText()
    )

    override fun getItemsFlow(): Flow<List<Currency.Named>> = viewModel.items

    override fun bind(binding: ItemSelectableBinding, item: Currency.Named) {
        // Only the currently selected currency shows the selected marker.
        if (item.selected) binding.selected.setVisible() else binding.selected.setGone()

        binding.title.text = item.title
    }

    override fun onItemSelected(item: Currency.Named) {
        viewModel.select(item)
    }

    /**
     * The choice is applied only through the primary button; the secondary button has no listener,
     * so it only dismisses the dialog.
     */
    override fun showItemSelectedDialog(item: Currency.Named) {
        CalraliaDialog.newInstance(
            DialogConfig(
                type = DialogType.doubleAction,
                title = getConfiguration().confirmationTitle,
                secondaryButton = DialogButton(
                    ButtonStyle.SECONDARY,
                    text = getConfiguration().cancelText,
                ),
                primaryButton = DialogButton(
                    ButtonStyle.PRIMARY,
                    text = getConfiguration().changeText,
                    clickListener = { onItemSelected(item) },
                ),
            )
        ).show(childFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen logs it again.
        mobilytics.track(ScreenName.CURRENCY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // collectLatest cancels an unfinished block when a newer state arrives; the state value is
        // ignored, and each emission, including the first, triggers a reset.
        launchWithViewLifecycle {
            viewModel.state.collectLatest {
                reset.reset(this@CurrencyFragment, Strings.changeCurrencyResetText(), false)
            }
        }
    }

    companion object {
        fun newInstance(): CurrencyFragment = CurrencyFragment()
    }
}
