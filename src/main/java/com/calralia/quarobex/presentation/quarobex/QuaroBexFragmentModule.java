/*
 * Empty abstract class with no members or annotations, so it declares no bindings itself.
 */
package com.calralia.quarobex.presentation.quarobex;

public abstract class QuaroBexFragmentModule {
}
