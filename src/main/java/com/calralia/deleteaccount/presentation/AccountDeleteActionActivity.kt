/*
 * Shows the confirmation step of account deletion and asks UserAccountViewModel to delete the
 * account. Tapping the action button shows a loader and passes the reason id and message from the
 * launching intent to deleteAccount. A non-null deleteResult then hides the loader and opens
 * AccountDeleteActivity, while deleteFailed hides the loader only when its value is true. Each
 * resume records a screen view, and back or toolbar navigation plays the return transition.
 */
package com.calralia.deleteaccount.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.calralia.mobilytics.event.navigation.ScreenName
import app.event.observeNonNull
import app.extensions.applyEnterTransitionDefault
import app.extensions.applyEnterTransitionLegacy
import app.extensions.applyReturnTransition
import app.localization.LocaleHolder
import app.localization.accountDeletionStepTwoSubtitle
import app.localization.accountDeletionStepTwoTitle
import app.localization.deleteAccountConfirmButton
import app.localization.deleteAccountNavigationTitle
import app.localization.deleteAccountResultsText
import com.calralia.deleteaccount.databinding.ActivityAccountDeleteActionBinding
import account.viewmodel.UserAccountViewModel
import javax.inject.Inject
import analytics.Mobilytics

internal class AccountDeleteActionActivity : AccountDeleteActionActivityBase() {

    @Inject
    internal lateinit var mobilytics: Mobilytics

    private val viewModel: UserAccountViewModel by viewModels()
    private lateinit var binding: ActivityAccountDeleteActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEnterTransitionDefault()
        binding = ActivityAccountDeleteActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupBackPressHandler()
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.DELETE_ACCOUNT_SECOND_STEP)
    }

    private fun setupBackPressHandler() {
        // The callback disables itself before re-dispatching, so the dispatcher passes the press
        // to the next handler instead of calling this callback again; the return transition is
        // applied after that.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                applyReturnTransition()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * This must run after binding is assigned in onCreate, because the lateinit binding would
     * throw if read earlier.
     */
    private fun setupViews() = binding.run {
        title.text = LocaleHolder.deleteAccountNavigationTitle()

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
            applyReturnTransition()
        }
        bindContent()
        observeState()
    }

    private fun observeState() {
        observeNonNull(viewModel.deleteResult) { onAccountStateChanged() }
        // deleteFailed works as a flag, so true hides the loader and false leaves it spinning.
        observeNonNull(viewModel.deleteFailed) { onLoadingChanged(it) }
    }

    private fun onAccountStateChanged() {
        binding.loading.hideLoading()
        navigateToAccountDelete()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) binding.loading.hideLoading()
    }

    private fun bindContent() = binding.run {
        actionButton.setOnClickListener {
            loading.showLoading()
            // The reason id falls back to 0 when the extra is absent, and the message may be null;
            // both are forwarded unchanged.
            val reasonId = intent.getIntExtra("extra_account_delete_reason_id", 0)
            val reasonMessage = intent.getStringExtra("extra_account_delete_reason_message")
            viewModel.deleteAccount(reasonId, reasonMessage)
        }

        subtitle.text = LocaleHolder.accountDeletionStepTwoTitle
        message.text = LocaleHolder.accountDeletionStepTwoSubtitle
        note.text = LocaleHolder.deleteAccountResultsText()
        actionButton.text = LocaleHolder.deleteAccountConfirmButton()
    }

    /**
     * This activity is not finished here, so it stays on the back stack beneath the success
     * screen.
     */
    private fun navigateToAccountDelete() {
        val intent = Intent(
            this@AccountDeleteActionActivity,
            AccountDeleteActivity::class.java
        )
        startActivity(intent)
        applyEnterTransitionLegacy()
    }
}
