/*
 * Base dialog fragment that applies a shared style in onCreate. It takes its view either from a
 * layout id or, when getLayoutId returns null, from createCustomView.
 */
package com.calvania.calralia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calvania.calralia.R

abstract class BaseDialogFragment : DialogFragment() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_CalraLia_Dialog)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null layout id falls through to createCustomView, whose default of null leaves the
        // dialog without a content view.
        return getLayoutId()?.let { layoutId ->
            inflater.inflate(layoutId, container, false)
        } ?: run {
            createCustomView(inflater, container)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before setupListeners, so the listeners can rely on views that are
        // already configured.
        setupViews()
        setupListeners()
    }
    
    abstract fun getLayoutId(): Int?
    protected abstract fun setupViews()
    protected abstract fun setupListeners()
    
    open fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? = null
}
