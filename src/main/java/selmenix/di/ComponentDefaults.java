/*
 * Empty abstract class with no members that cannot be instantiated.
 */
package selmenix.di;

public abstract class ComponentDefaults {
}
