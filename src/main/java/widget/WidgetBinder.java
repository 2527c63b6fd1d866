/*
 * Static setters for SimWidget, in the manner of a Dagger MembersInjector: each assigns one use
 * case dependency straight into the matching public field, and since they touch separate fields
 * their order does not matter.
 */
package widget;

import com.calralia.widgets.presentation.SimWidget;

import dagger.MembersInjector;
import app.widget2.DeleteWidgetSimUseCase;
import app.widget2.GetWidgetBackgroundTypeUseCase;
import app.widget2.GetWidgetSimUseCase;

public abstract class WidgetBinder implements MembersInjector<SimWidget> {

  public static void setDataState(SimWidget widget, GetWidgetSimUseCase widgetSimUseCase) {
    widget.getWidgetSimUseCase = widgetSimUseCase;
  }

  public static void setFormatState(SimWidget widget, GetWidgetBackgroundTypeUseCase
      widgetBackgroundTypeUseCase) {
    widget.getWidgetBackgroundTypeUseCase = widgetBackgroundTypeUseCase;
  }

  public static void setEventState(SimWidget widget, DeleteWidgetSimUseCase deleteWidgetSimUseCase) {
    widget.deleteWidgetSimUseCase = deleteWidgetSimUseCase;
  }
}
