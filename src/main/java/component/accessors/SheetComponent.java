/*
 * Contract that hands out a view factory, a navigator and a store, all three declared non-null.
 */
package component.accessors;

import org.jetbrains.annotations.NotNull;

import view.ViewFactory;
import view.ViewNavigator;
import view.ViewStore;

public interface SheetComponent {
    @NotNull
    ViewFactory getFactory();

    @NotNull
    ViewNavigator getNavigator();

    @NotNull
    ViewStore getStore();
}
