/*
 * Value-compared record of a token's optional type, bounds and two indexes.
 */
package text

import token.TokenType

data class TokenInfo(val type: TokenType?, val tokenStart: Int, val tokenEnd: Int,
                     val rawIndex: Int, val normIndex: Int) {
}
