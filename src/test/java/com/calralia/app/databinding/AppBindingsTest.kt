package com.calralia.app.databinding

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app module's bindings find their views, and bind their included layouts, in the layouts they
// share with the feature modules; one with a view missing names it.
@RunWith(RobolectricTestRunner::class)
class AppBindingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>().apply { setTheme(AppCompatR.style.Theme_AppCompat) }
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsFindTheirViewsAndIncludes() {
        // Each inflate throws, naming the view, if its layout lacks one the binding needs.
        FragmentManualInstallBinding.inflate(inflater)
        FragmentResetPasswordBinding.inflate(inflater)
        SkeletonItemSavedCardBinding.inflate(inflater)
        DialogCalraliaFreeEsimBinding.inflate(inflater)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val error = runCatching { DialogExpirationDatePickerBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException && error.message!!.endsWith("id/np_month"))
    }
}
