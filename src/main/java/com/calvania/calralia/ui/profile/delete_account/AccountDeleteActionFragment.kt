/*
 * Runs the second step of account deletion: when its view is created it sets the screen title,
 * wires the delete button, starts observing the view model, then reads an optional reason id and
 * message from the hosting activity's intent. Tapping the button shows the loading indicator and
 * passes those reasons to AccountDeleteViewModel.deleteAccount. Any emission of deleteResultData
 * hides loading and moves on through startDeleteAccount, while deleteSuccessData hides loading
 * only for true.
 */
package com.calvania.calralia.ui.profile.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.observe
import com.calvania.calralia.util.startDeleteAccount
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAccountDeleteActionBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class AccountDeleteActionFragment : Hilt_AccountDeleteActionFragment() {

    @Inject
    lateinit var localizationManager: LocalizationManager
    private lateinit var dataBinding: FragmentAccountDeleteActionBinding
    private val viewModel by viewModels<AccountDeleteViewModel>()
    /**
     * Stays null unless the activity intent carries the extra, so the 0 default of getIntExtra is
     * never stored.
     */
    private var reasonId: Int? = null
    private var reasonMessage: String? = null

    private fun readExtras() {
        if (requireActivity().intent.hasExtra("extra_account_delete_reason_id"))
            reasonId =
                requireActivity().intent.getIntExtra("extra_account_delete_reason_id", 0)

        if (requireActivity().intent.hasExtra("extra_account_delete_reason_message"))
            reasonMessage =
                requireActivity().intent.getStringExtra("extra_account_delete_reason_message")
    }

    private fun initView() {
        commonTitle(
            this,
            localizationManager.get("scenes.account.deletion.step.two.navigation-title")
        )
        bindViews()
        observeViewModel()
        // Runs after the click listener is attached, but the listener reads these fields only when
        // tapped, so by then they are filled.
        readExtras()
    }

    private fun bindViews() {
        dataBinding.localizationManager = localizationManager
        dataBinding.button.setOnClickListener {
            dataBinding.loading.show()
            // Either reason may be null when the extra was absent.
            viewModel.deleteAccount(reasonId, reasonMessage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_delete_action,
            container,
            false
        )

        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun observeViewModel() {
        // Navigates on every emission, whatever its value.
        observe(this, viewModel.deleteResultData) {
            dataBinding.loading.hide()
            startDeleteAccount(fragment = this)

        }

        observe(this, viewModel.deleteSuccessData) {
            // A false value leaves the loading indicator showing.
            if (!it) return@observe
            dataBinding.loading.hide()
        }
    }
}
