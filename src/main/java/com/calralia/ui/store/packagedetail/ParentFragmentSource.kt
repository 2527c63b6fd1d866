/*
 * Exposes a fixed fragment as a function, returning that same instance on every call.
 */
package com.calralia.ui.store.packagedetail

import androidx.fragment.app.Fragment

class ParentFragmentSource(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
