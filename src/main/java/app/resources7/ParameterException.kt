/*
 * Signals that a path placeholder got the wrong number of values.
 */
package app.resources7

class ParameterException(message: String) : Exception(message)
