/*
 * Shows the account-deletion reasons as radio buttons and passes the chosen reason and a free-text
 * comment on to the deletion flow. When the view is created it asks the view model for reasons,
 * shows a loader and observes reasonsData. When the list arrives, the loader hides and each reason
 * becomes a RadioButton whose view id is the reason id. The continue button reads the group's
 * checked id and the comment text and hands both to startDeleteAccountActions.
 */
package com.calvania.calralia.ui.profile.delete_account

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import databinding.FragmentDeleteAccountReasonBinding
import com.calvania.calralia.shared.model.DeleteReason
import com.calvania.calralia.util.commonTitle
import com.calvania.calralia.util.observe
import com.calvania.calralia.util.startDeleteAccountActions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class AccountDeleteReasonFragment : Hilt_AccountDeleteReasonFragment() {
    private val viewModelDelegate by viewModels<AccountDeleteViewModel>()

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentDeleteAccountReasonBinding
    /**
     * Holds the id of the last clicked option, or NO_ID when nothing is selected; onReasonClicked
     * treats any value of zero or less as no selection.
     */
    private var selectedReasonId = View.NO_ID

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_delete_account_reason,
            container,
            false
        )
        // Setting the lifecycle owner lets bound LiveData in the layout update the views.
        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before observeReasons subscribes, which still works: the result is posted
        // later, and LiveData hands its latest value to an observer once it becomes active.
        viewModelDelegate.getReasons()
        commonTitle(
            container = this@AccountDeleteReasonFragment,
            localizationManager.translate("scenes.account.deletion.step.one.navigation-title")
        )
        setupViews()
    }

    private fun setupViews() {
        dataBinding.loadingView.show()
        observeReasons()
        dataBinding.editTextComment.setLines(4)
        dataBinding.buttonContinue.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    private fun onSubmitClicked(it: View) {
        // RadioGroup reports -1, equal to View.NO_ID, when nothing is checked, and that value is
        // passed on unchanged.
        val selectedId = getSelectedReasonId()
        startDeleteAccountActions(
            this@AccountDeleteReasonFragment,
            deleteReasonId = selectedId,
            textComment = dataBinding.editTextComment.text
        )
    }

    // Clicking the already selected reason again clears the selection
    private fun onReasonClicked(it: View) {
        // With 5 selected, clicking 5 clears the group and stores NO_ID, while clicking 7 stores
        // 7. With nothing selected (NO_ID is -1), the clicked id is stored.
        selectedReasonId = if (selectedReasonId > 0) {
            if (it.id == selectedReasonId) {
                // Clicking a checked RadioButton does not uncheck it, so the group must be cleared
                // by hand.
                dataBinding.radioGroupReasons.clearCheck()
                View.NO_ID
            } else {
                it.id
            }
        } else {
            it.id
        }
    }

    fun addReasonOption(deleteReason: DeleteReason) {
        val button = RadioButton(requireContext()).apply {
            // State sets are matched in order and the first match wins: selected or checked
            // options get bullet_active, and every other option gets alto.
            buttonTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.bullet_active),
                    ContextCompat.getColor(requireContext(), R.color.bullet_active),
                    ContextCompat.getColor(requireContext(), R.color.alto),
                    ContextCompat.getColor(requireContext(), R.color.alto)
                )
            )
            // Using the reason id as the view id means checkedRadioButtonId returns the reason id
            // directly.
            id = deleteReason.id
            // The setTextAppearance(int) overload exists only from API 23; older versions need the
            // Context overload.
            if (Build.VERSION.SDK_INT >= 23) {
                setTextAppearance(R.style.TextAppearance_CalraLia_Secondary_Light_Paragraph)
            } else {
                setTextAppearance(
                    requireContext(),
                    R.style.TextAppearance_CalraLia_Secondary_Light_Paragraph
                )
            }

            text = deleteReason.reason
        }
        setReasonClickListener(button)
        // Options are appended in the order the list gives them.
        dataBinding.radioGroupReasons.addView(button)
    }

    private fun getSelectedReasonId(): Int {
        return dataBinding.radioGroupReasons.checkedRadioButtonId
    }

    private fun setReasonClickListener(button: RadioButton) {
        button.setOnClickListener {
            onReasonClicked(it)
        }
    }

    fun observeReasons() {
        observe(this@AccountDeleteReasonFragment, viewModelDelegate.reasonsData) {
            dataBinding.loadingView.hide()
            it.forEach { reason ->
                addReasonOption(reason)
            }
        }
    }

}
