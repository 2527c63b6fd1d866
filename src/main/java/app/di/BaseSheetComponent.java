package app.di;

import app.main.WidgetBottomSheetInjector;

import app.fragment.a_2;

import wi0.b_2;

/**
 * Lets the app and widget bottom sheet be injected from one component.
 */
public abstract class BaseSheetComponent implements AppInjector, WidgetBottomSheetInjector,
        a_2.a_3, b_2.b_3, wi0.i_2.a_2, yi0.a_2 {
}
