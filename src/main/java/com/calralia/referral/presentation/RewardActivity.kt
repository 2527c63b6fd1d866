/*
 * Shows a list of referral rewards passed in by the caller. newIntent stores a parcelable
 * ArrayList under EXTRA_REWARD_DATA, and onCreate reads it back under the same key and hands it to
 * a RewardAdapter along with the injected language identifier. If the extra is missing, no adapter
 * is set and the list stays empty, while the title and close handling still work.
 */
package com.calralia.referral.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calralia.app.databinding.ActivityRewardBinding
import com.calralia.referral.presentation.model.ZenvedexReward
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.applyReverseTransition
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.referralEarningsNavigationTitle
import referral.ui.RewardAdapter
import app.util.Identifiable

@AndroidEntryPoint
internal class RewardActivity : HiltRewardActivity() {

    /**
     * Its identifier is passed to RewardAdapter as the language for the rows.
     */
    @Inject
    lateinit var languageCodeHelper: Identifiable

    private lateinit var binding: ActivityRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Returns null when the extra is absent, which the let below handles by leaving the list
        // without an adapter.
        val rewardData: List<ZenvedexReward>? =
            intent.getParcelableArrayListExtra(EXTRA_REWARD_DATA)
        rewardData?.let { zenvedexList ->
            binding.rewardsList.adapter =
                RewardAdapter(
                    airMoneys = zenvedexList.toList(),
                    language = languageCodeHelper.identifier,
                    mode = 3333
                )
        }
        // Set whether or not reward data arrived.
        binding.titleText.text = LocaleHolder.referralEarningsNavigationTitle()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super finishes the activity, so the exit matches the toolbar close path.
        applyReverseTransition()
    }

    private fun onCloseClicked(view: View) {
        finish()
        applyReverseTransition()
    }

    companion object {
        /**
         * Used by both newIntent and onCreate; if the two keys differ, the list arrives as null.
         */
        private const val EXTRA_REWARD_DATA = "rewardData"

        /**
         * Takes an ArrayList because putParcelableArrayListExtra accepts only ArrayList.
         */
        fun newIntent(
            context: Context,
            rewardData: ArrayList<ZenvedexReward>
        ): Intent {
            return Intent(context, RewardActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_REWARD_DATA, rewardData)
            }
        }
    }
}
