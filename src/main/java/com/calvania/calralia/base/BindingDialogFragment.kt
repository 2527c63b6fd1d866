/*
 * Supplies a data-binding view to BaseDialogFragment. getLayoutId returns null, so onCreateView
 * always calls createCustomView, which inflates getBindingLayoutId and keeps the binding until
 * onDestroyView.
 */
package com.calvania.calralia.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BindingDialogFragment<T : ViewDataBinding> : BaseDialogFragment() {
    
    private var _binding: T? = null

    // For subclasses between onCreateView and onDestroyView.
    protected val binding: T get() = _binding!!
    
    @Suppress("UNCHECKED_CAST")
    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            getBindingLayoutId(),
            container,
            false
        )
        // Unchecked cast: getBindingLayoutId must name a layout whose generated binding class is
        // T.
        _binding = binding as T
        
        // Ties LiveData-driven bindings to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
    
    override fun getLayoutId(): Int? = null
    
    abstract fun getBindingLayoutId(): Int
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; reading binding after this throws.
        _binding = null
    }
}
