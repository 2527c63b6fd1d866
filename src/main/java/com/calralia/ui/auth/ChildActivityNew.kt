/*
 * Hosts a navigation graph like ChildActivity, but also lets the caller pick its start
 * destination; newIntent passes both as intent extras. onCreate inflates the graph, replaces its
 * start destination and installs it on the NavController. That start id also decides how leaving
 * works: emptyFragment blocks back, and a fixed set of home screens close with the reverse
 * transition while the rest use the return transition.
 */
package com.calralia.ui.auth

import app.extensions.applyReturnTransition
import app.extensions.applyReverseTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.NavigationRes
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.calralia.app.databinding.ActivityChildBinding
import com.calralia.ui.profile.ProfileViewModel
import com.calvania.calralia.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChildActivityNew : BaseChildNewActivity() {
    private lateinit var binding: ActivityChildBinding

    private val viewModel: ProfileViewModel by viewModels()

    // Start destinations that close with the dismiss transition instead of the back one.
    private fun isHomeDestination(id: Int?): Boolean {
        // A null id maps to 0, which matches none of the listed ids, so it returns false;
        // profileFragment returns true, emptyFragment false.
        return listOf(
            R.id.myEsimsFragment,
            R.id.profileFragment,
            R.id.enterPhoneNumberFragment,
            R.id.verifyCodeFragment,
            R.id.myWalletFragment
        ).contains(id ?: 0)
    }

    // Start destinations for which the back button is ignored.
    private fun shouldBlockBack(id: Int?): Boolean {
        // Only emptyFragment matches; a null id maps to 0 and returns false.
        return listOf(R.id.emptyFragment).contains(id ?: 0)
    }

    fun showLoading() {
        binding.loadingIndicator.showLoading()
    }

    fun hideLoading() {
        binding.loadingIndicator.hideLoading()
    }

    override fun onBackPressed() {
        // If loading is active, block back navigation.
        if (binding.loadingIndicator.progressBarView?.isVisible == true) {
            return
        }

        // Returning before super.onBackPressed leaves the back stack and the activity as they are.
        if (shouldBlockBack(intent.getIntExtra("extra_start_destination", 0))) return

        super.onBackPressed()

        // The transition is picked from the start destination, not the screen now shown, so it is
        // the same however deep the user has gone.
        if (isHomeDestination(intent.getIntExtra("extra_start_destination", 0))) {
            applyReverseTransition()
        } else {
            applyReturnTransition()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
            ?: throw IllegalStateException("Unable to get NavHostFragment")
        val navController = (navHostFragment as NavHostFragment).navController

        // The graph is inflated by hand so its start destination can be replaced before it is
        // attached; assigning navController.graph afterwards makes startDestination the first
        // screen shown.
        val graph = navHostFragment.navController.navInflater
            .inflate(intent.getIntExtra("extra_nav_graph", 0))
        val startDestination = intent.getIntExtra("extra_start_destination", 0)
        graph.setStartDestination(startDestination)
        navController.graph = graph

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            // navigateUp fails only at the start destination; the activity then finishes with the
            // same transition choice that onBackPressed makes.
            if (!navController.navigateUp()) {
                finish()

                if (isHomeDestination(intent.getIntExtra("extra_start_destination", 0))) {
                    applyReverseTransition()
                } else {
                    applyReturnTransition()
                }
            }
        }
    }

    companion object {
        /**
         * Only the four-argument newIntent sets this, and it lives on the companion rather than in
         * the intent, so it holds the last value any caller passed for the life of the process.
         */
        private var whereScreen: String = ""

        fun newIntent(
            context: Context,
            @NavigationRes navGraphResId: Int,
            startDestinationId: Int
        ): Intent {
            val intent = Intent(context, ChildActivityNew::class.java)
            intent.putExtra("extra_nav_graph", navGraphResId)
            intent.putExtra("extra_start_destination", startDestinationId)
            return intent
        }

        fun newIntent(
            context: Context,
            @NavigationRes navGraphResId: Int,
            startDestinationId: Int,
            whereScreen: String
        ): Intent {
            val intent = Intent(context, ChildActivityNew::class.java)
            intent.putExtra("extra_nav_graph", navGraphResId)
            intent.putExtra("extra_start_destination", startDestinationId)
            this.whereScreen = whereScreen
            return intent
        }
    }
}
