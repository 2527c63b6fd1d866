/*
 * Empty abstract holder that declares no members and no bindings.
 */
package com.calralia.mysim.presentation;

public abstract class BriveDexFragmentModule {
}
