package app.navigation

/**
 * Type-safe navigation destination: each route is a serializable object or class that the app's
 * navigation host takes as its destination key.
 */
interface NavRoute
