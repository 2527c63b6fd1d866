/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.di;

public abstract class AppBase {
}
