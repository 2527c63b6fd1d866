/*
 * Joins any ArrayList's elements with comma-space using TextUtils.
 */
package app.extensions

import android.text.TextUtils
import java.util.ArrayList

fun ArrayList<*>.joinWithComma(): String = TextUtils.join(", ", this)
