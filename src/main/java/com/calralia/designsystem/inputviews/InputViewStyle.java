/*
 * Declares an empty abstract base class, usable only through subclasses.
 */
package com.calralia.designsystem.inputviews;

public abstract class InputViewStyle {
}
