/*
 * Interface for an object that hands out its tokens as a raw List.
 */
package app.grammar;

import java.util.List;

public abstract interface TokenSource {
    List getTokens();
}
