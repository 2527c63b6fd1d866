/*
 * Checks LayoutLoadingBinding both ways. inflate gives a binding whose root is the loading
 * container. bind on a hand-made tree lacking a needed view fails with a NullPointerException
 * whose message ends with the id of the first view it cannot find.
 */
package com.calralia.auth.databinding

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutLoadingBindingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun inflatedRootIsTheLoadingContainer() {
        val binding = LayoutLoadingBinding.inflate(LayoutInflater.from(context))
        // assertSame requires the very same view object, not just an equal one.
        assertSame(binding.root, binding.loadingContainer)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val root = LinearLayout(context).apply {
            // Only messageText is present, so progressBar is the view the bind is expected to
            // name.
            addView(TextView(context).apply { id = authresources.ViewIds.messageText })
        }
        val error = runCatching { LayoutLoadingBinding.bind(root) }.exceptionOrNull()
        assertTrue(error is NullPointerException && error.message!!.endsWith("id/progressBar"))
    }
}
