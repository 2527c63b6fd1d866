/*
 * Wraps a fixed fragment as a no-argument function that returns it on every call.
 */
package com.calralia.ui.store.packagedetail

import androidx.fragment.app.Fragment

class FragmentHolder(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
