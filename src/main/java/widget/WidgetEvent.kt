// The widget eSIM picker's events (signed out; the widget's eSIM saved, ready to draw) and its loaded state (the account's eSIMs); made by WidgetSimViewModel.
package widget

import com.calralia.sdk.model.SimItem
import model.WidgetSim

sealed interface WidgetEvent {
    data object SimsEmitted : WidgetEvent
    data class WidgetSimSaved(val widgetSim: WidgetSim) : WidgetEvent
}

data class SimsLoaded(val sims: List<SimItem>) : WidgetMarker
