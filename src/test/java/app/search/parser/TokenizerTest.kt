/*
 * Checks that the tokenizer turns a query into typed tokens: standalone operator and parenthesis
 * characters become their own tokens and spaces are dropped, while operator characters inside a
 * word stay in one identifier.
 */
package app.search.parser

import org.junit.Assert.assertEquals
import org.junit.Test

class TokenizerTest {

    @Test
    fun splitsOperatorsAndParenthesesAndSkipsSpaces() {
        // A pipe followed by an ampersand stays as two separate tokens, in input order.
        assertEquals(
            listOf(
                Token("!", TokenType.ExclamationMark),
                Token("(", TokenType.OpenParen),
                Token("spain", TokenType.Identifier),
                Token("|", TokenType.Pipe),
                Token("&", TokenType.Ampersand),
                Token("france", TokenType.Identifier),
                Token(")", TokenType.CloseParen),
            ),
            Tokenizer("!(spain | & france)").tokenize(),
        )
    }

    @Test
    fun operatorsInsideAWordStayInTheIdentifier() {
        assertEquals(listOf(Token("a&b|c!", TokenType.Identifier)), Tokenizer("a&b|c!").tokenize())
        assertEquals(emptyList<Token>(), Tokenizer("   ").tokenize())
    }
}
