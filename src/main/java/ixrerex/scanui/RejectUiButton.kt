/*
 * Pairs a button label with the click action it runs.
 */
package ixrerex.scanui

import android.view.View

data class RejectUiButton(
    val text: String,
    val clickListener: View.OnClickListener
)
