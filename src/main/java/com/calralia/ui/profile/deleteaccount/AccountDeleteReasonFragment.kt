/*
 * Lets the user pick a reason for deleting the account before moving on. onViewCreated asks
 * DeleteAccountReasonViewModel to load the reasons, then setupViews subscribes to them, shows a
 * loading indicator and sets the texts. When the list arrives, the indicator is hidden and one
 * tinted RadioButton per reason is added to reasonGroup, with the reason's id as the view id.
 * selectedRadioId lets a second tap on the checked reason clear it. Submitting passes the checked
 * id and the free-text field to startDeleteAccountActions.
 */
package com.calralia.ui.profile.deleteaccount

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calralia.app.databinding.FragmentDeleteAccountReasonBinding
import com.calralia.shared.model.DeleteReason
import com.calralia.util.startDeleteAccountActions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.res.LayoutIds
import app.localization.Strings
import app.localization.otherReasonHint
import app.localization.reasonSubtitle
import app.localization.reasonTitle
import app.localization.reasonToolbarTitle
import app.localization.submitLabel
import observers.observeNonNull
import screenevents.ScreenEvent
import theme.ColorResources
import theme.DialogStyles
import toolbar.setupBackNavigationWithTitle
import analytics.Mobilytics
import viewbinding.ViewBindingDelegate

@AndroidEntryPoint
class AccountDeleteReasonFragment : Fragment(LayoutIds.fragmentDeleteAccountReason) {

    @Inject
    lateinit var mobilytics: Mobilytics

    private val dataBinding by ViewBindingDelegate(FragmentDeleteAccountReasonBinding::class.java, this)
    private val vm by viewModels<DeleteAccountReasonViewModel>()

    /**
     * Holds the id of the reason last checked by a tap, or View.NO_ID (-1) when there is none;
     * only onRadioToggled reads or writes it.
     */
    private var selectedRadioId = View.NO_ID

    private fun getCheckedReasonId(): Int {
        // This is the reason id itself, because addReasonOption uses it as the button id;
        // RadioGroup returns -1 when nothing is checked.
        return dataBinding.reasonGroup.checkedRadioButtonId
    }

    private fun setupViews() {
        observeReasons()
        dataBinding.loadingIndicator.show()
        dataBinding.otherReasonField.setLines(4)
        dataBinding.submitButton.setOnClickListener { onNextClick(it) }

        dataBinding.titleText.text = Strings.reasonTitle
        dataBinding.subtitleText.text = Strings.reasonSubtitle
        dataBinding.otherReasonField.hint = Strings.otherReasonHint
        dataBinding.submitButton.text = Strings.submitLabel
    }

    private fun onNextClick(view: View) {
        // With no reason checked, -1 is passed along with whatever text is in the field.
        startDeleteAccountActions(getCheckedReasonId(), dataBinding.otherReasonField.text)
    }

    private fun onReasonsLoaded(reasons: List<DeleteReason>) {
        // Buttons are appended without clearing the group, so a second delivery adds the reasons
        // again; an empty list just hides the indicator.
        dataBinding.loadingIndicator.hide()
        reasons.forEach { item ->
            addReasonOption(item)
        }
    }

    private fun setupRadioClick(radioButton: RadioButton) {
        radioButton.setOnClickListener {
            onRadioToggled(it)
        }
    }

    // Tapping the already selected reason again clears the selection.
    private fun onRadioToggled(view: View) {
        // Example: with nothing stored, tapping id 5 stores 5; tapping 5 again unchecks the group
        // and stores -1; tapping 7 instead stores 7. A stored id of 0 or below fails this test, so
        // such a reason is not cleared by a second tap.
        if (selectedRadioId > 0) {
            selectedRadioId = when (view.id) {
                selectedRadioId -> {
                    dataBinding.reasonGroup.clearCheck()
                    View.NO_ID
                }
                else -> view.id
            }
        } else {
            selectedRadioId = view.id
        }
    }

    fun addReasonOption(deleteReason: DeleteReason) {
        val button = RadioButton(requireContext())
        // State lists are matched in order and the first match wins: selected or checked use
        // colorSelected, while disabled and enabled both fall back to colorUnselected, so every
        // state gets a color.
        button.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), ColorResources.colorSelected),
                ContextCompat.getColor(requireContext(), ColorResources.colorSelected),
                ContextCompat.getColor(requireContext(), ColorResources.colorUnselected),
                ContextCompat.getColor(requireContext(), ColorResources.colorUnselected)
            )
        )
        // The reason id becomes the view id, which RadioGroup reports as checked and
        // getCheckedReasonId passes on; two reasons with the same id would share it.
        button.id = deleteReason.id
        button.setTextAppearance(DialogStyles.reasonTextAppearance)
        button.text = deleteReason.reason
        setupRadioClick(button)
        // Buttons appear in the order of the reasons list.
        dataBinding.reasonGroup.addView(button)
    }

    fun observeReasons() {
        observeNonNull(vm.reasons) { onReasonsLoaded(it) }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first time the screen is shown.
        mobilytics.track(ScreenEvent.DELETE_ACCOUNT_FIRST_STEP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before setupViews registers the observer; reasons reach the screen only
        // through that observer.
        vm.loadReasons()
        setupBackNavigationWithTitle(Strings.reasonToolbarTitle)
        setupViews()
    }
}
