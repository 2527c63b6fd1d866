package app.icons

/**
 * Receiver that the icon set's vectors are reached through, e.g. IconGroup.Check.
 */
object IconGroup
