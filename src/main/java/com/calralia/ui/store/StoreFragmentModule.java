/*
 * Declares an abstract class with no members, so it adds no bindings.
 */
package com.calralia.ui.store;

public abstract class StoreFragmentModule {
}
