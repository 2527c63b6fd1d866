/*
 * Holds a single resource id as a public non-final static int.
 */
package app.resourceids.extra;

public abstract class ResourceIdsTiny {
	public static int resIdTiny = 0x7F080973;
}
