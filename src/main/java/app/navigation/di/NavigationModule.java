/*
 * Empty abstract type that declares no members.
 */
package app.navigation.di;

public abstract class NavigationModule {
}
