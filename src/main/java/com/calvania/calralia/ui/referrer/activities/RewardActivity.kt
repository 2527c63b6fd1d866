/*
 * Shows a list of Zenvedex rewards handed over by the starting screen. createIntent stores the
 * list as a parcelable extra under "rewardData". onCreate calls CalraLiaApp.setup, binds the
 * layout and toolbar, then reads that key back and fills the RecyclerView. Leaving through the
 * toolbar or back calls exitAnimationDown.
 */
package com.calvania.calralia.ui.referrer.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.util.exitAnimationDown
import com.calvania.calralia.util.prefs.IPreferenceStorage
import javax.inject.Inject
import qg.LocalizationManager
import rg.ActivityRewardBinding
import wh.RewardAdapter

class RewardActivity : ReferrerBaseActivity() {

    private var appCompatDelegate: AppCompatDelegate? = null

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var binding: ActivityRewardBinding

    /**
     * The wrapped delegate is created lazily on the first call and cached, so the same instance is
     * returned on every call.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (appCompatDelegate == null) {
            val superDelegate = super.getDelegate()
            appCompatDelegate = p_2(superDelegate)
        }
        return appCompatDelegate!!
    }

    companion object {
        fun createIntent(context: Context, rewardData: ArrayList<Zenvedex>): Intent {
            return Intent(context, RewardActivity::class.java).apply {
                // This key has to match the one read in onCreate, or the list arrives as null and
                // nothing is shown.
                putParcelableArrayListExtra("rewardData", rewardData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CalraLiaApp.setup(this)
        binding = DataBindingUtil.setContentView(this, com.calvania.calralia.R.layout.activity_reward)
        binding.localizationManager = localizationManager
        setupToolbar()

        // If the extra is missing, the call yields null, let is skipped, and the RecyclerView
        // keeps no adapter, so the screen stays empty.
        intent?.getParcelableArrayListExtra<Zenvedex>("rewardData")?.let {
            binding.recyclerView.adapter = RewardAdapter(
                it.toMutableList(),
                preferenceStorage.language,
                3333
            )
        }
    }

    fun setupToolbar() {
        // The navigation icon closes the screen with the same downward exit animation as the back
        // button.
        binding.toolbar.setNavigationOnClickListener { view ->
            finish()
            exitAnimationDown()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        exitAnimationDown()
    }
}
