/*
 * Runs the first step of account deletion: a title, a loading indicator, one tinted radio button
 * per reason from the view model's list, and a free-text message field. The binding is inflated
 * and the list load is requested before the views are set up and the reason observer is
 * registered. Continue starts AccountDeleteActionActivity with the checked reason's id and any
 * typed message as intent extras. Both the toolbar's navigation button and back leave the screen
 * with a return transition.
 */
package com.calralia.deleteaccount.presentation

import account.viewmodel.UserAccountViewModel
import com.calralia.mobilytics.event.navigation.ScreenName
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calralia.deleteaccount.databinding.ActivityDeleteAccountReasonBinding
import com.calralia.sdk.model.DeleteReason
import app.event.observeNonNull
import app.extensions.applyEnterTransitionDefault
import app.extensions.applyEnterTransitionLegacy
import app.extensions.applyReturnTransition
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.deleteAccountStepOneSubtitle
import app.localization.deleteAccountStepOneTitle
import app.localization.getAccountDeletionContinueButton
import app.localization.getAccountDeletionMessagePlaceholder
import app.localization.getDeleteAccountTitle
import app.resources.ColorIds
import app.resources.StyleIds
import analytics.Mobilytics

internal class AccountDeleteReasonActivity : AccountDeleteReasonActivityBase() {

    @Inject
    lateinit var mobilytics: Mobilytics

    private lateinit var binding: ActivityDeleteAccountReasonBinding
    private val viewModel by viewModels<UserAccountViewModel>()

    /**
     * Last reason id picked through the click listener, -1 when none; it only drives the
     * tap-again-to-clear toggle, while the id sent onward is read from the radio group.
     */
    private var selectedReasonId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEnterTransitionDefault()
        // The binding must be assigned here before setupView, because every setup step reads its
        // views.
        binding = ActivityDeleteAccountReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.loadItems()
        setupView()
        registerBackCallback()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the next step logs the screen again.
        mobilytics.trackScreen(ScreenName.DELETE_ACCOUNT_FIRST_STEP)
    }

    private fun setupView() {
        binding.title.text = LocaleHolder.getDeleteAccountTitle()
        setupContent()
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
            // The return transition is applied right after finish, as the back handling also does.
            applyReturnTransition()
        }
    }

    private fun setupContent() {
        observeReasons()
        // The loading indicator stays visible until observeReasons receives a non-null list.
        binding.loading.showLoading()
        binding.textField.setLines(4)
        binding.submitButton.setOnClickListener {
            navigateToActionScreen(binding.textField.getText())
        }
        binding.body.text = LocaleHolder.deleteAccountStepOneTitle()
        binding.footer.text = LocaleHolder.deleteAccountStepOneSubtitle()
        binding.textField.setHint(LocaleHolder.getAccountDeletionMessagePlaceholder())
        binding.submitButton.text = LocaleHolder.getAccountDeletionContinueButton()
    }

    private fun navigateToActionScreen(message: String?) {
        // Example: with four reasons shown and none checked, the id extra is 4.
        val nextIntent = Intent(this, AccountDeleteActionActivity::class.java).apply {
            // Without a checked reason, the number of listed reasons is sent instead
            putExtra(
                "extra_account_delete_reason_id",
                getCheckedReasonId().takeIf { it != View.NO_ID } ?: binding.radioGroup.childCount
            )
            // Blank input adds no message extra, so the next screen finds the key absent rather
            // than holding an empty string.
            if (!message.isNullOrEmpty()) {
                putExtra("extra_account_delete_reason_message", message)
            }
        }
        startActivity(nextIntent)
        applyEnterTransitionLegacy()
    }

    private fun observeReasons() {
        observeNonNull(viewModel.items) { list ->
            binding.loading.hideLoading()

            // Each emitted list adds its buttons to the radio group. Every item is cast to
            // DeleteReason, so an element of any other type throws ClassCastException.
            list.forEach { addReasonOption(it as DeleteReason) }
        }
    }

    private fun addReasonOption(deleteReason: DeleteReason) {
        val radioButton = RadioButton(this).apply {
            // Android uses the first state set that matches, so selected or checked buttons get
            // the checked color and all others, enabled or disabled, get the unchecked one.
            buttonTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(this@AccountDeleteReasonActivity, ColorIds.checked),
                    ContextCompat.getColor(this@AccountDeleteReasonActivity, ColorIds.checked),
                    ContextCompat.getColor(this@AccountDeleteReasonActivity, ColorIds.unchecked),
                    ContextCompat.getColor(this@AccountDeleteReasonActivity, ColorIds.unchecked)
                )
            )

            // Using the reason's id as the view id makes the radio group's checkedRadioButtonId
            // equal the reason id sent onward.
            id = deleteReason.id
            setTextAppearance(StyleIds.reasonText)
            text = deleteReason.reason
        }.also(::setReasonClickListener)

        binding.radioGroup.addView(radioButton)
    }

    private fun setReasonClickListener(radioButton: RadioButton) {
        // Tapping the already selected reason again clears the selection
        radioButton.setOnClickListener {
            // Example: tapping id 3 stores 3, tapping 3 again clears the group and stores NO_ID
            // (-1), and tapping 5 instead just stores 5.
            selectedReasonId = if (selectedReasonId > 0) {
                if (it.id == selectedReasonId) {
                    binding.radioGroup.clearCheck()
                    View.NO_ID
                } else {
                    it.id
                }
            } else {
                it.id
            }
        }
    }

    private fun getCheckedReasonId() = binding.radioGroup.checkedRadioButtonId

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling this callback before dispatching again lets the default back handling
                // close the activity instead of coming back into this method.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                applyReturnTransition()
            }
        })
    }
}
