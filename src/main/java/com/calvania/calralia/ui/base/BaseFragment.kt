/*
 * Base for data-bound fragments. It inflates the layout given by layoutId into a binding of type B
 * and ties that binding to the view lifecycle. After each view creation it observes the view
 * model's navigation stream and hands every non-null NavDirections to the navigation controller.
 */
package com.calvania.calralia.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.calvania.calralia.util.observeEvent
import viewmodel.BaseViewModel

abstract class BaseFragment<B : ViewDataBinding, M : BaseViewModel>(
    @LayoutRes private val layoutId: Int
) : Fragment() {

    var isViewCreated: Boolean = false

    private var rootView: View? = null

    lateinit var binding: B

    abstract val viewModel: M

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When isViewCreated is true, the existing binding and root are returned without inflating
        // again. Only the lifecycle owner is switched to the new view lifecycle.
        if (isViewCreated) {
            binding.lifecycleOwner = viewLifecycleOwner
            return rootView
        }
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding.root
        binding.lifecycleOwner = viewLifecycleOwner
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObservers()
    }

    private fun initObservers() {
        observeEvent(viewModel.getNavigation()) { handleNavigation(it) }
    }

    /**
     * A null direction is ignored.
     */
    fun handleNavigation(navDirections: NavDirections?) {
        navDirections?.let { findNavController().navigate(it) }
    }
}
