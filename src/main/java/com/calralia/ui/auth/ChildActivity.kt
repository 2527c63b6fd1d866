/*
 * Loads whichever navigation graph the caller passes in extra_nav_graph into its navHostFragment.
 * newIntent packs that id with the email and change-flag extras, and onCreate reads only the graph
 * id. Both the toolbar and back handling close the activity with the return transition once
 * navigation can go no further up.
 */
package com.calralia.ui.auth

import app.extensions.applyReturnTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.NavigationRes
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.calralia.app.databinding.ActivityChildBinding
import com.calralia.common.io.model.EmailPass
import com.calvania.calralia.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChildActivity : BaseChildActivity() {

    private lateinit var binding: ActivityChildBinding

    fun showLoading() {
        binding.loadingIndicator.showLoading()
    }

    fun hideLoading() {
        binding.loadingIndicator.hideLoading()
    }

    override fun onBackPressed() {
        // While the progress bar shows, back is ignored; otherwise the default back handling runs
        // and the return animation follows it.
        if (binding.loadingIndicator.progressBarView?.isVisible == true) {
            return
        }
        super.onBackPressed()
        applyReturnTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var mNavGraphResId = intent.getIntExtra("extra_nav_graph", 0)

        val navController =
            ((supportFragmentManager.findFragmentById(R.id.navHostFragment)
                ?: throw IllegalStateException("Unable to get NavHostFragment")) as NavHostFragment).navController
        // setGraph needs the controller from the lookup above, which throws IllegalStateException
        // when the layout lacks navHostFragment.
        navController.setGraph(mNavGraphResId)
        // The completed device info graph hides the whole app bar and sets no support action bar;
        // every other graph uses the toolbar as the action bar.
        if (intent.getIntExtra("extra_nav_graph", 0) == R.xml.completed_device_info_graph) {
            binding.appBar.setVisibility(View.GONE)
        } else {
            setSupportActionBar(binding.toolbar)
        }
        binding.toolbar.setNavigationOnClickListener {
            // navigateUp returns false at the graph's start destination, and only then does the
            // activity finish instead of moving up.
            if (!navController.navigateUp()) {
                finish()
                applyReturnTransition()
            }
        }
    }

    companion object {
        fun newIntent(
            context: Context,
            @NavigationRes navGraphResId: Int,
            emailPass: EmailPass?,
            isCalledFromChangeEmail: Boolean = false,
            shouldOpenChangeEmail: Boolean = false,
            shouldOpenChangePassword: Boolean = false,
        ): Intent {
            val intent = Intent(context, ChildActivity::class.java)
            intent.putExtra("extra_nav_graph", navGraphResId)
            // emailPass may be null, and the three boolean flags are false when the caller leaves
            // them out.
            intent.putExtra("extra_emailPass", emailPass)
            intent.putExtra("extra_fromChangeEmail", isCalledFromChangeEmail)
            intent.putExtra("extra_shouldOpenChangeEmail", shouldOpenChangeEmail)
            intent.putExtra(
                "extra_shouldOpenChangePassword",
                shouldOpenChangePassword
            )
            return intent
        }
    }
}
