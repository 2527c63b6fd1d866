/*
 * Returns the fragment it was built with, for use wherever a zero-argument producer is expected.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentAccessor(
    val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override operator fun invoke(): Fragment = fragment

}
