/*
 * Empty abstract class; it has no fields or methods to use.
 */
package app.paging;

public abstract class BaseResources {}
