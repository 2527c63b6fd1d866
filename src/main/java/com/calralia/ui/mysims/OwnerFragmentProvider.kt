package com.calralia.ui.mysims

import androidx.fragment.app.Fragment

/**
 * Callable that hands back the same fragment on every call.
 */
class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
