package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NavigatorAccessor implements Factory {
    @NotNull
    public static ViewNavigator getNavigator(@NotNull SheetComponent sheetComponent) {
        // The registry's result is passed through Preconditions.checkNotNullFromProvides and then cast to ViewNavigator.
        return (ViewNavigator) Preconditions.checkNotNullFromProvides(ComponentRegistry.INSTANCE.getNavigator(sheetComponent));
    }
}
