/*
 * Splits a search expression into tokens: parentheses, !, & and | each become one-character
 * tokens, spaces are dropped, and any other run of characters becomes an identifier. The tokenizer
 * keeps a cursor into the input, so tokenize consumes it once, and a second call returns an empty
 * list.
 */
package app.search.parser

class Tokenizer(private val input: String) {

    /**
     * Index of the next unread character, advanced only by nextChar.
     */
    private var position = 0

    /**
     * Returns null past the end instead of throwing.
     */
    private fun currentChar(): Char? = input.getOrNull(position)

    private fun nextChar(): Char {
        return input[position++]
    }

    fun tokenize(): List<Token> {
        val tokens = mutableListOf<Token>()

        while (position < input.length) {
            when (val char = nextChar()) {
                '(' -> tokens.add(Token(char.toString(), TokenType.OpenParen))
                ')' -> tokens.add(Token(char.toString(), TokenType.CloseParen))
                '!' -> tokens.add(Token(char.toString(), TokenType.ExclamationMark))
                '&' -> tokens.add(Token(char.toString(), TokenType.Ampersand))
                '|' -> tokens.add(Token(char.toString(), TokenType.Pipe))
                ' ' -> {
                    continue
                }

                else -> {
                    // Anything else starts an identifier that runs until a space or a parenthesis
                    var identifier = char.toString()
                    // Stops only before a space or parenthesis, not before !, & or |, so "a&b"
                    // becomes the single identifier "a&b".
                    while (position < input.length && currentChar() != ' ' && currentChar() != ')' && currentChar() != '(') {
                        identifier += nextChar()
                    }
                    tokens.add(Token(identifier, TokenType.Identifier))
                }
            }
        }
        return tokens
    }
}
