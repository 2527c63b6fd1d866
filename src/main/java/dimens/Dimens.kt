// Density-independent pixels to pixels; SimWidgetUtils sizes the widget's background with it.
package dimens

import android.content.res.Resources

val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
