/*
 * Adds a share button to the toolbar menu for a package and shares the package's text through the
 * system chooser. onCreateMenu inflates the share menu once, styles the action view's button with
 * the operator's colors and wires its click to shareOperatorDetails. That method first reports the
 * click to the fragment's view model and then starts a plain-text ACTION_SEND chooser.
 */
package com.calralia.ui.store.packagedetail

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.MenuProvider
import com.calralia.sdk.model.Package
import app.localization.LocaleHolder
import app.localization.shareUsingLabel
import resources.R
import sharing.ShareState.Content.ShareItem

class ShareMenuProvider internal constructor(
    private val shareItem: ShareItem,
    private val pkg: Package,
    private val fragment: PackageDetailFragment
) : MenuProvider {
    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        // The findItem check keeps repeated onCreateMenu calls from inflating a second share item.
        if (menu.findItem(R.id.action_share) == null) {
            menuInflater.inflate(R.menu.menu_share, menu)
            menu.findItem(R.id.action_share)
                .actionView
                ?.let { shareView ->
                    shareView.findViewById<AppCompatButton>(R.id.share_button)?.let { button ->
                        button.text = shareItem.buttonText
                        // Without an operator, the button keeps its default colors.
                        pkg.operator?.let { operator ->
                            fragment.applyOperatorTextColor(button, operator)
                            fragment.applyOperatorBackground(button, operator)
                        }
                        button.setOnClickListener { shareOperatorDetails(fragment, pkg, shareItem, it) }
                    }
                }
        }
    }

    /**
     * Returning false leaves item selection to other handlers, because the share action runs from
     * the button's own click listener.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    private fun shareOperatorDetails(
        fragment: PackageDetailFragment,
        pkg: Package,
        item: ShareItem,
        view: View
    ) {
        // The view model is told about the share before the chooser is started.
        fragment.viewModel.onShareClicked(pkg)
        val sendIntent: Intent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, item.shareText)
                type = "text/plain"
            }

        val shareIntent = Intent.createChooser(sendIntent, LocaleHolder.shareUsingLabel)
        fragment.startActivity(shareIntent)
    }
}
