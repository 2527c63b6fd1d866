/*
 * Holds a list of translators typed only as Any, with no further behaviour.
 */
package translation.model

class TranslatorList(val translators: List<Any>) {
}
