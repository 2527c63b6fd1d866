/*
 * Lists the rewards passed in the launching intent. newIntent stores the list under the
 * "rewardData" key and onCreate reads it back with the same key, so the two keys must stay equal.
 * If the extra is missing, the list gets no adapter. Toolbar back and system back both finish the
 * activity with the exit transition.
 */
package com.calralia.ui.referrer.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bb.applyExitTransition
import cj.RewardAdapter
import com.calralia.app.databinding.ActivityRewardBinding
import com.calralia.ui.referrer.model.ZenvedexReward
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import o9.LocalizationKey
import o9.Strings
import preferences.PreferenceStorage

@AndroidEntryPoint
class RewardActivity : BaseRewardActivity() {

    companion object {
        fun newIntent(context: Context, rewardData: ArrayList<ZenvedexReward>): Intent {
            return Intent(
                context,
                RewardActivity::class.java
            ).apply {
                putParcelableArrayListExtra("rewardData", rewardData)
            }
        }
    }

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private lateinit var binding: ActivityRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackButton()

        // The untyped getParcelableArrayListExtra is deprecated on newer Android versions, hence
        // the suppression.
        @Suppress("DEPRECATION")
        val rewardData = intent.getParcelableArrayListExtra<ZenvedexReward>("rewardData")

        if (rewardData != null) {
            // The adapter gets a read-only List copy of the parcelled rewards and the
            // newLanguageLocaleCode value from preferences.
            binding.rewardsList.adapter = RewardAdapter(
                rewardData.toList(),
                preferenceStorage.newLanguageLocaleCode,
                3333
            )
        }

        binding.titleText.text = Strings.rewardTitleText(LocalizationKey.REFERRER_SCREEN_TITLE)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyExitTransition()
    }

    private fun setupBackButton() {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                onBackClicked()
            }
        }
    }

    private fun onBackClicked() {
        // Uses the same finish-then-transition order as onBackPressed, so both exits look the
        // same.
        finish()
        applyExitTransition()
    }
}
