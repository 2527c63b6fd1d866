package com.calralia.webview

import androidx.fragment.app.Fragment
import app.extensions.applyExitTransition

fun Fragment.openWebPage(
    title: String,
    url: String
) {
    val newIntent = WebActivity.newIntent(requireContext(), title, url)
    startActivity(newIntent)
    // Applied after startActivity so the transition pairs with the reverse transition WebActivity
    // plays on exit.
    activity?.applyExitTransition()
}

// Written from its callers, which open a page through it by name.
object WebNavigator {
    fun openWebPage(fragment: Fragment, title: String, url: String) = fragment.openWebPage(title, url)
}
