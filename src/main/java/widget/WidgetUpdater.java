/*
 * Contract receiving a SimWidget to update; SimWidgetProvider calls it once per instance.
 */
package widget;

import com.calralia.widgets.presentation.SimWidget;

public interface WidgetUpdater {
    void updateWidget(SimWidget widget);
}
