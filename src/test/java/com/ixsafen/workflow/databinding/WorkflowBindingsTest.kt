package com.ixsafen.workflow.databinding

import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The workflow's bindings inflate their layouts by the numbers of the vendor's own R class
// (com.ixsafen.workflow.R), which public.xml pins; each inflate throws, naming the view, if one is missing.
@RunWith(RobolectricTestRunner::class)
class WorkflowBindingsTest {
    @Test
    fun bindingsFindTheirViews() {
        val context = ApplicationProvider.getApplicationContext<Context>().apply { setTheme(R.style.Theme_Calralia) }
        val inflater = LayoutInflater.from(context)
        IxsafenOrchestrationFragmentBinding.inflate(inflater)
        WorkflowLoadingFragmentBinding.inflate(inflater)
    }
}
