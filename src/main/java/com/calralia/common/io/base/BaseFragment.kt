/*
 * Base fragment that inflates the given layout and hands navigation to the view model of its
 * subclass. Once the view exists, it observes the view model's navigation stream and passes each
 * non-null direction to the fragment's NavController. Subclasses only supply the layout id and the
 * view model.
 */
package com.calralia.common.io.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.event.observeNonNullLegacy
import app.navigation3.navigateWithDirection
import app.base.StateViewModel

abstract class BaseFragment<M : StateViewModel>(@LayoutRes private val layoutId: Int) : Fragment(layoutId) {
    @Suppress("PropertyName")
    abstract val viewModel : M

    // region init

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super so observers are attached once the view has been created, on every
        // view creation.
        initObservers()
    }

    // endregion
    // region observe

    private fun initObservers() {
        observeNonNullLegacy(viewModel.navigation) { nav: NavDirections? ->
            nav?.let {
                findNavController().navigateWithDirection(it)
            }
        }
    }

    // endregion
}
