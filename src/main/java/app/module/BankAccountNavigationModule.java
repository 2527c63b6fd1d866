/*
 * Empty abstract class with no members, so it supplies nothing to the component.
 */
package app.module;

public abstract class BankAccountNavigationModule {
}
