/*
 * Two resource ids where resIdSecond is exactly one above resIdFirst.
 */
package app.resourceids;

public abstract class ResourceIdsPair {
	public static int resIdFirst = 0x7F0806E7;
	public static int resIdSecond = 0x7F0806E8;
}
