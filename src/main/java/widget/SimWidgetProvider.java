/*
 * AppWidgetProvider base that, on its first broadcast, obtains the Hilt-generated component for
 * the context and passes itself, cast to SimWidget, to that component's updateWidget before normal
 * broadcast handling.
 */
package widget;

import android.content.Context;
import android.content.Intent;

import android.appwidget.AppWidgetProvider;
import com.calralia.widgets.presentation.SimWidget;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SimWidgetProvider extends AppWidgetProvider {

    private volatile boolean injected = false;
    private final Object injectLock = new Object();

    protected void ensureInjected(Context context) {
        // Double-checked locking on the volatile flag makes the component call run once per
        // instance even when broadcasts arrive on several threads.
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    WidgetUpdater entryPoint = (WidgetUpdater) BroadcastReceiverComponentManager.generatedComponent(context);
                    SimWidget widget = (SimWidget) UnsafeCasts.unsafeCast((Object) this);
                    entryPoint.updateWidget(widget);
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ensureInjected(context);
        super.onReceive(context, intent);
    }
}
