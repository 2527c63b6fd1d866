/*
 * Grammar node that only stores a start and an end character for its getters, and passes null to
 * the Grammar constructor.
 */
package app.grammar;

public final class CharRange extends Grammar {
    private final char end;
    private final char start;

    public CharRange(char start, char end) {
        super(null);
        this.start = start;
        this.end = end;
    }

    public final char getEnd() {
        return this.end;
    }

    public final char getStart() {
        return this.start;
    }
}
