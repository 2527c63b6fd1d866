/*
 * Holds the Function2 given at construction, which may be null, and returns it unchanged from
 * getBlock.
 */
package app.markdown.compose;

import kotlin.jvm.functions.Function2;

public final class ExtendedSpansImpl implements ExtendedSpans {

    private final Function2 block;

    public ExtendedSpansImpl(
            Function2 block
    ) {
        this.block = block;
    }

    @Override
    public Function2 getBlock() {
        return this.block;
    }

}
