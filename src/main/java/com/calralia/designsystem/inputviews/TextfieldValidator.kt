/*
 * Runs validate() on a group of text fields and reports whether all of them passed, after first
 * clearing focus on the first field's parent view.
 */
package com.calralia.designsystem.inputviews

import android.view.View

object TextfieldValidator {
    fun validateAll(vararg views: CalraliaTextfield?): Boolean {
        val parent = views.firstOrNull()?.parent
        val parentView = parent as? View
        parentView?.clearFocus()
        var allValid = true
        // There is no early exit, so every field runs its own validate() even after one fails. A
        // null field counts as valid, and an empty argument list returns true.
        for (textfield in views) {
            if (textfield?.validate() == false) {
                allValid = false
            }
        }
        return allValid
    }
}
