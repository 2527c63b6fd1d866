/*
 * Shows a paged tutorial and closes itself once the user steps past the last page. onCreate builds
 * the layout through data binding, hands the injected LocalizationManager to both the binding and
 * a LearnPagerAdapter, and then wires the listeners. The next button advances the ViewPager2 by
 * one page, or finishes on the last one. A page-change callback keeps the indicator selection and
 * the button label in step with the current page. Every way of leaving (the button, toolbar
 * navigation, back) calls exitAnimationDown after finishing.
 */
package com.calvania.calralia.ui.referrer.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.calvania.calralia.R
import com.calvania.calralia.shared.type.ReferrerTutorialType
import com.calvania.calralia.util.exitAnimationDown
import com.calvania.calralia.util.prefs.IPreferenceStorage
import javax.inject.Inject
import qg.LocalizationManager
import rg.ActivityLearnBinding
import wh.LearnPagerAdapter

class LearnActivity : ReferrerPageActivity() {
    private lateinit var binding: ActivityLearnBinding
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LearnActivity::class.java)
        }
    }

    private var appCompatDelegate: AppCompatDelegate? = null

    /**
     * The wrapped delegate is built on the first call only and cached, so every later call returns
     * that same instance.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (appCompatDelegate == null) {
            val superDelegate = super.getDelegate()
            appCompatDelegate = p_2(superDelegate)
        }
        return appCompatDelegate!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before setupListeners runs, because the lateinit property is
        // read there and would throw UninitializedPropertyAccessException otherwise.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learn)
        binding.localizationManager = localizationManager

        val adapter = LearnPagerAdapter(localizationManager)
        binding.viewPager.adapter = adapter
        setupListeners()
    }

    fun setupListeners() {
        binding.buttonNext.setOnClickListener {
            // With 3 pages, itemCount.minus(1) is 2, so on page 2 the button finishes instead. If
            // the adapter is null the right side is null, the comparison is false, and the page
            // index is incremented.
            if (binding.viewPager.currentItem == binding.viewPager.adapter?.itemCount?.minus(1))
                finish().also {
                    exitAnimationDown()
                }
            else
                binding.viewPager.currentItem += 1
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
            exitAnimationDown()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.setSelection(position)
                binding.apply {
                    // Uses the same last-index test as the next button, so the label reads the
                    // got-it text exactly when a click would close the screen.
                    if (position == viewPager.adapter?.itemCount?.minus(1))
                        textNext.text = localizationManager.translate("scenes.referral.tutorial.got-it")
                    else
                        textNext.text = localizationManager.translate("global.next")
                }
            }
        })

        // The dot count comes from the number of ReferrerTutorialType values, not from the
        // adapter's itemCount.
        binding.indicator.count = ReferrerTutorialType.values().size
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after the default back handling.
        exitAnimationDown()
    }
}
