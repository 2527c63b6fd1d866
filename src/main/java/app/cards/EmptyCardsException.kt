package app.cards

/**
 * Thrown after a call that never returns (a raise) so that the code after it has no value to
 * fall through with; reaching it means the raise returned.
 */
class EmptyCardsException : RuntimeException()
