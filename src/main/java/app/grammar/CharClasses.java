/*
 * Builds character-class grammars; notDigit and hexDigit are both derived from the single digit
 * pattern.
 */
package app.grammar;

public abstract class CharClasses {

    public static final StringGrammar digit() {
        return new StringGrammar("\\d");
    }

    public static final Grammar notDigit() {
        return Grammars.not(digit());
    }

    public static final Grammar hexDigit() {
        // Digits, then the A–F range, then the a–f range, joined by two nested Grammars.plus
        // calls.
        return Grammars.plus(Grammars.plus(digit(), Grammars.charRange('A', 'F')), Grammars.charRange('a', 'f'));
    }
}
