/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there share the activity's
 * lifetime rather than the fragment's.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore

}
