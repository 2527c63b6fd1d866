/*
 * Hosts a navigation graph chosen by the caller. createIntent packs a graph id, a start
 * destination id and a Sim into extras, and onCreate inflates that graph, replaces its start
 * destination and attaches it to the NavHostFragment in fragment_container. The start destination
 * read back from the intent also decides how the screen is left: delete_account blocks back
 * presses, and a fixed set of destinations leave with exitAnimationDown instead of exitAnimation.
 * Fragments call showLoading and hideLoading, and while the progress bar is visible back presses
 * are ignored.
 */
package com.calvania.calralia.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.ui.profile.ProfileViewModel
import com.calvania.calralia.util.exitAnimation
import com.calvania.calralia.util.exitAnimationDown
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChildBinding

@AndroidEntryPoint
class ChildActivityNew : BaseActivity() {

    private val viewModel by viewModels<ProfileViewModel>()

    private lateinit var binding: ActivityChildBinding

    private var appCompatDelegate: AppCompatDelegate? = null

    companion object {

        private var defaultText = ""

        private const val EXTRA_NAV_GRAPH = "extra_nav_graph"
        private const val EXTRA_START_DESTINATION = "extra_start_destination"
        private const val EXTRA_SIM = "extra_sim"

        /**
         * onCreate reads both ids back from these extras and falls back to 0 when an extra is
         * absent, so an intent built another way gets 0 for the graph and the start destination.
         */
        fun createIntent(
            context: Context,
            @NavigationRes navGraphId: Int,
            @IdRes startDestId: Int,
            sim: Sim?
        ): Intent {
            return Intent(context, ChildActivityNew::class.java).apply {
                putExtra(EXTRA_NAV_GRAPH, navGraphId)
                putExtra(EXTRA_START_DESTINATION, startDestId)
                putExtra(EXTRA_SIM, sim)
            }
        }
    }

    // The wrapped delegate is created once and reused afterwards
    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate ?: p_2(super.getDelegate()).also { appCompatDelegate = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_child)

        CalraLiaApp.setup(this)

        val fragmentHost =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = fragmentHost.navController
        val navigationGraph =
            fragmentHost.navController.navInflater.inflate(intent.getIntExtra(EXTRA_NAV_GRAPH, 0))
        // The start destination has to be replaced before the graph is assigned, because assigning
        // the graph navigates to its start destination right away.
        navigationGraph.setStartDestination(intent.getIntExtra(EXTRA_START_DESTINATION, 0))
        navController.graph = navigationGraph

        setSupportActionBar(binding.toolbar)
        // The toolbar's up arrow pops within the graph first and leaves the activity only when
        // nothing is left to pop (see onNavigationClick).
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(navController, this, it)
        }
    }

    override fun onBackPressed() {
        // If getProgressBarView returns null, the comparison is false and back is handled
        // normally.
        if (binding.loadingView.getProgressBarView()?.visibility == View.VISIBLE) return
        // Back presses are ignored when the screen was opened at the delete account destination
        if (isDeleteAccountDestination(intent.getIntExtra(EXTRA_START_DESTINATION, 0))) return
        super.onBackPressed()
        // The exit animation is chosen by the destination the activity was opened at, not by the
        // one currently shown.
        if (isSlideDownDestination(intent.getIntExtra(EXTRA_START_DESTINATION, 0))) {
            exitAnimationDown()
        } else {
            exitAnimation()
        }
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }

    fun showLoading() {
        binding.loadingView.show()
    }

    /**
     * Example: a start destination of R.id.privacy_policy gives true and a slide-down exit;
     * R.id.delete_account gives false, though back from there is already ignored in onBackPressed.
     */
    private fun isSlideDownDestination(destination: Int?): Boolean {
        return (destination ?: 0) in listOf(
            R.id.change_password,
            R.id.privacy_policy,
            R.id.terms_and_conditions,
            R.id.nav_forgot_password,
            R.id.delete_account_reasons
        )
    }

    private fun onNavigationClick(navController: NavController, activity: ChildActivityNew, view: View) {
        // navigateUp returns false when the start destination is the only entry left, so finishing
        // happens only from the first screen of the graph.
        if (!navController.navigateUp()) {
            activity.finish()
            if (activity.isSlideDownDestination(activity.intent.getIntExtra(
                    EXTRA_START_DESTINATION,
                    0
                ))) {
                activity.exitAnimationDown()
            } else {
                activity.exitAnimation()
            }
        }
    }

    /**
     * Only R.id.delete_account matches, and onBackPressed uses the match to ignore back presses.
     */
    private fun isDeleteAccountDestination(destination: Int?): Boolean {
        return (destination ?: 0) in listOf(R.id.delete_account)
    }
}
