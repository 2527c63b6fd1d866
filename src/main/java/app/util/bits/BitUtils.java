/*
 * Returns the five bits of data that begin at bit start.
 */
package app.util.bits;

public abstract class BitUtils {

    public static final int extractBits(int data, int start) {
        return data >> start & 31;
    }
}
