/*
 * Keeps a TimedFilter built over two float arrays and lets callers set a timestamp, rebuild the
 * filter and read its output. Each public method packs its arguments into an array and calls the
 * static dispatch with a fixed pair of constants. Dispatch turns that pair into a selector and
 * runs one private operation, which changes the instance's fields and hands the filter on to
 * TimedFilterDispatch. Calling setTimestamp before initialize changes the duration that initialize
 * uses, while finish always replaces the filter with one running from target back to source.
 */
package com.jallelor.sdk.filter;

public final class FrameProcessor {
    // Counters used only for the parity checks in the operations below.
    private static int stepCount = 1;
    private static int stepMirror;
    private final float[] target;
    private TimedFilter filter;
    private final float[] source;
    private final long reverseDuration;
    private final long forwardDuration;
    /**
     * Minus one marks that no timestamp has been set, and rebuildForward then falls back to
     * forwardDuration.
     */
    private long timestamp = -1L;

    public FrameProcessor(float[] source, float[] target) {
        this.source = source;
        this.target = target;
        this.reverseDuration = 1000L;
        this.forwardDuration = 1200L;
        // The first filter uses reverseDuration with target before source, the same way
        // rebuildReverse builds one.
        this.filter = new TimedFilter(this.reverseDuration, target, source);
    }

    public final void setTimestamp(long timestamp) {
        // These constants sum to 1, which dispatch maps to storing the timestamp.
        dispatch(new Object[]{this, timestamp}, -1794435568, 1794435569, System.identityHashCode(this));
    }

    public final float[] getFilterOutput() {
        // These constants sum to 2, which selects readOutput.
        return (float[]) dispatch(new Object[]{this}, 581929739, -581929737, System.identityHashCode(this));
    }

    public final void initialize() {
        // These constants sum to 0, so dispatch falls through to rebuildForward.
        dispatch(new Object[]{this}, 1519742641, -1519742641, System.identityHashCode(this));
    }

    public final void finish() {
        // These constants sum to 3, which selects rebuildReverse.
        dispatch(new Object[]{this}, 1406565657, -1406565654, System.identityHashCode(this));
    }

    // Selector 1 stores the timestamp, 2 reads the output, 3 rebuilds the filter in reverse,
    // anything else rebuilds it forward.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notFirst = ~first;
        int notSecond = ~second;
        int both = ~(notFirst | notSecond);
        // Bit by bit, the three terms multiplied by 576 add up to first plus second, so the
        // selector is 576 times that sum minus 575 times it. That leaves first plus second for any
        // hash, and the wrappers' pairs give 1, 2, 0 and 3.
        int selector = first * -575 + second * -575 + (~(notSecond | hash) | both) * 576 + (~(first | (~hash | notSecond)) | ~(second | notFirst)) * 576 + both * 576;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    return rebuildForward(args);
                }
                return rebuildReverse(args);
            }
            return readOutput(args);
        }
        return storeTimestamp(args);
    }

    private static Object storeTimestamp(Object[] args) {
        FrameProcessor processor = (FrameProcessor) args[0];
        long longValue = ((Number) args[1]).longValue();
        int current = stepCount;
        int next = ((current | 0x32) << 1) - (current ^ 0x32) - 1;
        stepMirror = next % 128;
        if (next % 2 != 0) {
            processor.timestamp = longValue;
            throw null;
        }
        processor.timestamp = longValue;
        return null;
    }

    private static Object readOutput(Object[] args) {
        Object[] callArgs = new Object[1];
        FrameProcessor processor = (FrameProcessor) args[0];
        int mirror = stepMirror;
        int overlap = mirror & 0x33;
        stepCount = (((mirror ^ 0x33
                | overlap) << 1) - ((mirror | 0x33) & ~overlap)) % 128;
        // The current filter goes to TimedFilterDispatch in a one-element array, and the result is
        // returned as a float array.
        float[] output = (float[]) TimedFilterDispatch.dispatch(callArgs, -1687634812, 1687634812, System.identityHashCode(callArgs[0] = processor.filter));
        int latest = stepMirror;
        int next = (latest & ~0x31 | ~latest & 0x31) + ((latest & 0x31) << 1);
        stepCount = next % 128;
        if (next % 2 == 0) {
            int trap = 10 / 0;
        }
        return output;
    }

    private static Object rebuildForward(Object[] args) {
        FrameProcessor processor = (FrameProcessor) args[0];
        System.identityHashCode(processor);
        System.identityHashCode(processor);
        long timestamp = processor.timestamp;
        int step;
        if (timestamp != -1L) {
            // Multiplying before dividing keeps the fraction until the end, and integer division
            // then truncates: a timestamp of 1000 gives 15000 / 80 = 187.
            long duration = timestamp * 15L / 80L;
            // Unlike the constructor, the forward filter takes source before target.
            processor.filter = new TimedFilter(duration, processor.source, processor.target);
            int current = stepCount;
            step = (current ^ 0x29) + ((current & 0x29) << 1);
        } else {
            processor.filter = new TimedFilter(processor.forwardDuration, processor.source, processor.target);
            int current = stepCount;
            step = (current & 0x58) + (current | 0x58) - 1;
        }
        stepMirror = step % 128;
        Object[] callArgs = new Object[1];
        // The new filter is passed on at once, with the same constant pair that rebuildReverse
        // uses.
        TimedFilterDispatch.dispatch(callArgs, 1175559992, -1175559991, System.identityHashCode(callArgs[0] = processor.filter));
        int mirror = stepMirror;
        int mixed = mirror & ~0x27 | ~mirror & 0x27;
        int carry = (mirror & 0x27) << 1;
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        stepCount = next % 128;
        if (next % 2 == 0) {
            int trap = 30 / 0;
        }
        return null;
    }

    private static Object rebuildReverse(Object[] args) {
        Object[] callArgs = new Object[1];
        FrameProcessor processor = (FrameProcessor) args[0];
        // Ignores any stored timestamp and always uses reverseDuration with target before source.
        TimedFilter reversed = new TimedFilter(processor.reverseDuration, processor.target, processor.source);
        processor.filter = reversed;
        callArgs[0] = reversed;
        TimedFilterDispatch.dispatch(callArgs, 1175559992, -1175559991, System.identityHashCode(reversed));
        int mirror = stepMirror;
        int overlap = mirror & 0x5f;
        int next = overlap + (mirror ^ 0x5f | overlap);
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }
}
