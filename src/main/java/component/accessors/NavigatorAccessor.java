package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewNavigator;

import zi0.e_2;
import zi0.j_2;

public abstract class NavigatorAccessor implements e_2 {
    @NotNull
    public static ViewNavigator getNavigator(@NotNull SheetComponent sheetComponent) {
        // The registry's result is passed through j_2.d and then cast to ViewNavigator.
        return (ViewNavigator) j_2.d(ComponentRegistry.INSTANCE.getNavigator(sheetComponent));
    }
}
