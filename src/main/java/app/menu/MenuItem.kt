/*
 * Base for menu entries. Each entry pairs the title it displays with the route it opens, and only
 * the subclasses declared here can extend it.
 */
package app.menu

import app.navigation.NavRoute

sealed class MenuItem(
    val title: String,
    val navigation: NavRoute,
)
