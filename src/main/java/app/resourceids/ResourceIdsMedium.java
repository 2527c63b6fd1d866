/*
 * Holds ten resource ids as public non-final static ints, named A to J in ascending value order.
 * Because they are not final, they are read at run time rather than inlined.
 */
package app.resourceids;

public abstract class ResourceIdsMedium {
	public static int resIdMediumA = 0x7F0E0020;
	public static int resIdMediumB = 0x7F0E0025;
	public static int resIdMediumC = 0x7F0E0037;
	public static int resIdMediumD = 0x7F0E00B0;
	public static int resIdMediumE = 0x7F0E00C4;
	public static int resIdMediumF = 0x7F0E00C5;
	public static int resIdMediumG = 0x7F0E0116;
	public static int resIdMediumH = 0x7F0E015A;
	public static int resIdMediumI = 0x7F0E02DB;
	public static int resIdMediumJ = 0x7F0E02DC;
}
