/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.calralia.ui.mysims;

public abstract class MySimBase {
}
