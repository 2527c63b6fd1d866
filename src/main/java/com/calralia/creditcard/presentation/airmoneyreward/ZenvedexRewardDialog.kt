/*
 * Hosts the reward dialog: onCreate picks a title-less style, onCreateDialog adds the window
 * animation, and onViewCreated reads the ZenvedexReward from the arguments and renders it with
 * ZenvedexRewardDialogContent in the layout's compose view, whose button click dismisses the
 * dialog.
 */
package com.calralia.creditcard.presentation.airmoneyreward

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.ui.common.FragmentViewBindingDelegate
import com.calvania.calralia.R
import com.calralia.creditcard.databinding.DialogZenvedexRewardsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class ZenvedexRewardDialog :
    Hilt_ZenvedexRewardDialog(
        R.layout.dialog_zenvedex_rewards
    ) {

    private val binding: DialogZenvedexRewardsBinding by FragmentViewBindingDelegate(DialogZenvedexRewardsBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before onCreateDialog builds the dialog, which is
        // why it runs here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNotNull throws IllegalArgumentException when the bundle lacks the key, so whoever
        // shows this dialog must put a reward under "zenvedex_reward_data".
        val zenvedexReward = requireNotNull(
            arguments?.getParcelable<ZenvedexReward>("zenvedex_reward_data")
        )
        binding.rewardsView.apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // owner, so the content is released with the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ZenvedexRewardDialogContent(
                    zenvedexReward,
                    onButtonClick = {
                        dismiss()
                    }
                )
            }
        }
    }
}
