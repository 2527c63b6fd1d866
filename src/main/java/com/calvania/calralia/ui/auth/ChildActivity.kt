/*
 * Hosts one navigation graph, chosen by the caller, inside a single activity with a toolbar and a
 * loading overlay. Callers build the launch Intent with createIntent. onCreate reads the graph id
 * back from it and installs that graph in the NavHostFragment. Fragments call showLoading and
 * hideLoading to toggle the overlay, which also blocks back presses while it is visible.
 */
package com.calvania.calralia.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.util.exitAnimation
import rg.ActivityChildBinding

class ChildActivity : BaseActivity() {

    companion object {

        const val EXTRA_NAV_GRAPH = "extra_nav_graph"
        const val EXTRA_EMAIL_PASS = "extra_emailPass"
        const val EXTRA_FROM_CHANGE_EMAIL = "extra_fromChangeEmail"
        const val EXTRA_SHOULD_OPEN_CHANGE_EMAIL = "extra_shouldOpenChangeEmail"
        const val EXTRA_SHOULD_OPEN_CHANGE_PASSWORD = "extra_shouldOpenChangePassword"

        /**
         * The Boolean flags default to false, so callers pass only the ones they need.
         */
        fun createIntent(
            context: Context,
            @NavigationRes navGraph: Int,
            emailPass: EmailPass?,
            isCalledFromChangeEmail: Boolean = false,
            shouldOpenChangeEmail: Boolean = false,
            shouldOpenChangePassword: Boolean = false
        ): Intent {
            val intent = Intent(context, ChildActivity::class.java)
            intent.putExtra(EXTRA_NAV_GRAPH, navGraph)
            intent.putExtra(EXTRA_EMAIL_PASS, emailPass)
            intent.putExtra(EXTRA_FROM_CHANGE_EMAIL, isCalledFromChangeEmail)
            intent.putExtra(EXTRA_SHOULD_OPEN_CHANGE_EMAIL, shouldOpenChangeEmail)
            intent.putExtra(EXTRA_SHOULD_OPEN_CHANGE_PASSWORD, shouldOpenChangePassword)
            return intent
        }
    }

    private lateinit var binding: ActivityChildBinding
    /**
     * Cached wrapper, created on the first getDelegate call.
     */
    private var delegate: AppCompatDelegate? = null

    override fun onBackPressed() {
        // Ignore back presses while the progress overlay is shown
        if (binding.loading.progressBarView?.isVisible == true)
            return
        // Also reached when progressBarView is null, which counts as hidden; the exit animation
        // runs after super handles the back press.
        super.onBackPressed()

        exitAnimation()
    }

    /**
     * Wraps the framework delegate in p_2 once and returns that same instance afterwards, so every
     * caller shares one delegate.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (delegate == null)
            delegate = p_2(super.getDelegate())
        return delegate!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before anything reads it, including onBackPressed and the loading
        // helpers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_child)
        CalraLiaApp.configure(this)

        // 0 is the fallback when the extra is absent.
        val navGraph = intent.getIntExtra(EXTRA_NAV_GRAPH, 0)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = navHostFragment.navController
        navController.setGraph(navGraph)

        // The activation graph hides the whole header and sets no action bar; every other graph
        // uses the toolbar as its action bar.
        if (intent.getIntExtra(EXTRA_NAV_GRAPH, 0) == R.navigation.activation) {
            binding.header.isVisible = false
        } else {
            setSupportActionBar(binding.toolbar)
        }

        // navigateUp returns false at the graph's start destination; the activity then closes
        // itself with the exit animation.
        binding.toolbar.setNavigationOnClickListener { view ->
            if (!navController.navigateUp()) {
                finish()
                exitAnimation()
            }
        }
    }

    fun hideLoading() {
        binding.loading.hide()
    }

    fun showLoading() {
        binding.loading.show()
    }
}
