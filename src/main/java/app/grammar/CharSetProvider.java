/*
 * Interface for any object that supplies its character set as a Grammar.
 */
package app.grammar;

public abstract interface CharSetProvider {
    Grammar getCharSet();
}
