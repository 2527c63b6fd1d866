/*
 * Checks that CVVTextWatcher recolours the field it watches on each change. Fewer than three
 * characters show the negative status colour, and three characters show the normal text colour.
 */
package com.calvania.calralia.util

import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.resources.ColorIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CVVTextWatcherTest {

    @Test
    fun aCodeShorterThanThreeDigitsShowsInTheErrorColourUntilItIsComplete() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val field = EditText(context)
        // The watcher is given the same field it listens to, because that field is the one it
        // recolours.
        field.addTextChangedListener(CVVTextWatcher(field))

        field.setText("12")
        assertEquals(ContextCompat.getColor(context, ColorIds.statusNegative), field.currentTextColor)
        field.setText("123")
        assertEquals(ContextCompat.getColor(context, ColorIds.colorExtra14), field.currentTextColor)
        // Shortening the text turns the colour back to the error colour. The colour follows every
        // change and does not stay fixed once a complete code has been entered.
        field.setText("1")
        assertEquals(ContextCompat.getColor(context, ColorIds.statusNegative), field.currentTextColor)
    }
}
