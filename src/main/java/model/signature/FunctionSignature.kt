/*
 * Formats a name and its parameters as text: name "f" with [1, 2] gives "f ; 1;2", and no
 * parameters gives "f ".
 */
package model.signature

class FunctionSignature(
    private val name: String,
    private val parameters: List<Any>
) {
    private fun formatParameters(): String {
        if (parameters.isEmpty()) return ""
        return "; " + parameters.joinToString(";")
    }

    override fun toString(): String {
        return "$name ${formatParameters()}"
    }
}
