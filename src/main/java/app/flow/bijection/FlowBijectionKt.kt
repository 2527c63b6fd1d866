/*
 * Wraps any handler in a BijectFlow using the given bijection.
 */
package app.flow.bijection

import app.flow.EventHandler

fun EventHandler.asBijectedFlow(bijection: Bijection): EventHandler {
    return BijectFlow(this, bijection)
}
