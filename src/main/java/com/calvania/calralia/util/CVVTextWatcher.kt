/*
 * Recolors an EditText after every edit based on its text length, acting only in afterTextChanged.
 */
package com.calvania.calralia.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.resources.ColorIds

class CVVTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            // Fewer than three characters, e.g. "12", gets statusNegative; three or more,
            // including four, gets colorExtra14; a null editable leaves the color as it was.
            if (it.length < 3) {
                editText.setTextColor(ContextCompat.getColor(editText.context,ColorIds.statusNegative))
            } else {
                editText.setTextColor(ContextCompat.getColor(editText.context,ColorIds.colorExtra14))
            }
        }
    }

}
