/*
 * Second step of account deletion: it shows the confirmation texts and, on a button tap, asks the
 * view model to delete the account using the reason passed in the hosting activity's intent.
 * onViewCreated calls initialize, which sets the title and texts, wires the delete button,
 * observes deleteResult and errorFlag, and reads the reason extras. A tap shows the loading view
 * and calls deleteAccount. Any deleteResult emission hides the loading view and starts the
 * follow-up delete-account flow, while a true errorFlag only hides it. Each resume also reports
 * the screen to Mobilytics.
 */
package com.calralia.ui.profile.deleteaccount

import com.calralia.mobilytics.event.navigation.ScreenName
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import binding.ViewBindingDelegate
import com.calralia.app.databinding.FragmentAccountDeleteActionBinding
import com.calralia.network.model.ResultEntity
import com.calralia.util.startDeleteAccount
import dagger.hilt.android.AndroidEntryPoint
import extensions.setScreenTitle
import javax.inject.Inject
import app.res.LayoutIds
import livedata.observe
import app.localization.Strings
import app.localization.deleteAccountActionBody
import app.localization.deleteAccountActionButton
import app.localization.deleteAccountActionDescription
import app.localization.deleteAccountActionHeading
import app.localization.deleteAccountActionTitle
import analytics.Mobilytics

@AndroidEntryPoint
class AccountDeleteActionFragment : Hilt_AccountDeleteActionFragment(LayoutIds.fragment_account_delete_action) {

    private val dataBinding by ViewBindingDelegate(
        FragmentAccountDeleteActionBinding::class.java,
        this
    )

    private val viewModel by viewModels<AccountDeleteViewModel>()

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Both stay null when the intent lacks the matching extra, and are passed to deleteAccount
     * exactly as they are.
     */
    private var reasonId: Int? = null
    private var reasonMessage: String? = null

    private fun loadReasonFromIntent() {
        // The hasExtra check keeps an absent id as null rather than taking the 0 default from
        // getIntExtra.
        if (requireActivity().intent.hasExtra("extra_account_delete_reason_id")) {
            reasonId =
                requireActivity().intent.getIntExtra("extra_account_delete_reason_id", 0)
        }
        if (requireActivity().intent.hasExtra("extra_account_delete_reason_message")) {
            reasonMessage =
                requireActivity().intent.getStringExtra("extra_account_delete_reason_message")
        }
    }

    private fun initialize() {
        setScreenTitle(Strings.deleteAccountActionTitle())
        setupViews()
        observeViewModel()
        loadReasonFromIntent()
    }

    private fun onDeleteResult(result: ResultEntity<*>) {
        dataBinding.loadingView.hide()
        // This runs for every emitted result, success or failure alike, because the result is
        // never inspected.
        startDeleteAccount()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // Only a true value acts here, hiding the loading view; false leaves it as it was.
        if (isLoading) {
            dataBinding.loadingView.hide()
        }
    }

    private fun setupViews() {
        dataBinding.btnDelete.setOnClickListener(this::onDeleteClick)

        dataBinding.btnAction.setText(Strings.deleteAccountActionHeading())
        dataBinding.tvDescription.text = Strings.deleteAccountActionDescription()
        dataBinding.tvBody2.text = Strings.deleteAccountActionBody()
        dataBinding.btnDelete.setText(Strings.deleteAccountActionButton())
    }

    private fun onDeleteClick(view: View) {
        dataBinding.loadingView.show()
        viewModel.deleteAccount(reasonId, reasonMessage)
    }

    fun observeViewModel() {
        observe(this, viewModel.deleteResult) {
            onDeleteResult(it)
        }

        observe(this, viewModel.errorFlag) {
            onLoadingChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.track(ScreenName.DELETE_ACCOUNT_SECOND_STEP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }
}
