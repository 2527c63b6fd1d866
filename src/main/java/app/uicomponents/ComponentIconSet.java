/*
 * Contract for a set of icon and content slots, each returned as a three-argument Kotlin function,
 * plus a default holder.
 */
package app.uicomponents;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionBase;

/**
 * Function3 is used raw here, so invoke takes and returns plain Object and callers must cast both
 * arguments and results.
 */
public interface ComponentIconSet {
    Function3 getLeadingIcon();

    Function3 getTrailingIcon();

    Function3 getStartIcon();

    Function3 getEndIcon();

    Function3 getTopIcon();

    Function3 getBottomIcon();

    Function3 getPrimaryIcon();

    Function3 getImage();

    Function3 getSecondaryIcon();

    Function3 getSelectedIcon();

    Function3 getUnselectedIcon();

    Function3 getEnabledIcon();

    Function3 getDisabledIcon();

    Function3 getExpandedIcon();

    Function3 getCollapsedIcon();

    Function3 getCheckedIcon();

    Function3 getUncheckedIcon();

    Function3 getPlaceholderIcon();

    Function3 getErrorIcon();

    /**
     * Unlike the other members this returns a FunctionBase, not a Function3.
     */
    FunctionBase getDefaultHolder();

    Function3 getLoadingIcon();

    Function3 getEmptyIcon();
}
