package com.calralia.common.io.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.e1_2
import androidx.navigation.fragment.b_2
import navigation.KycTipsNavigator
import observers.observeNonNullLegacy
import app.base.StateViewModel

abstract class BaseFragment<M : StateViewModel>(@LayoutRes private val layoutId: Int) : Fragment(layoutId) {
    @Suppress("PropertyName")
    abstract val viewModel : M

    // region init

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers attach after the view exists, so navigation needs a created view.
        super.onViewCreated(view, savedInstanceState)

        initObservers()
    }

    // endregion
    // region observe

    private fun initObservers() {
        // Only non-null navigation events reach this block; a null event leaves the screen where
        // it is.
        observeNonNullLegacy(viewModel._navigation) { nav: e1_2? ->
            nav?.let {
                KycTipsNavigator.navigate(b_2.a(this), it)
            }
        }
    }

    // endregion
}
