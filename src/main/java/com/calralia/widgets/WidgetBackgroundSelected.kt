// The background chosen for a widget, as GetWidgetBackgroundViewModel hands it to SimWidgetConfigureActivity.
package com.calralia.widgets

import com.calralia.common.io.model.WidgetBackgroundType

data class WidgetBackgroundSelected(val type: WidgetBackgroundType)
