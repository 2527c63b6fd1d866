/*
 * Supplies the hosting activity's default ViewModel factory. It is looked up on each call through
 * requireActivity, which throws if the fragment is detached.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

}
