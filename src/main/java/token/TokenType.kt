package token

/**
 * The kind of a token that text.TokenInfo records (written from it: it reads no member).
 */
interface TokenType
