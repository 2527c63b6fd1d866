package app.search.parser

/**
 * One piece of a search query as the Tokenizer splits it: its text and what kind of piece it is.
 */
data class Token(val value: String, val type: TokenType)

enum class TokenType {
    OpenParen,
    CloseParen,
    ExclamationMark,
    Ampersand,
    Pipe,
    Identifier,
}
