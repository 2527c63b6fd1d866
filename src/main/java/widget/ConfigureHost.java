/*
 * Single-method contract for binding a SimWidgetConfigureActivity instance.
 */
package widget;

import com.calralia.widgets.SimWidgetConfigureActivity;

public interface ConfigureHost {

  void bindConfigure(SimWidgetConfigureActivity activity);
}
