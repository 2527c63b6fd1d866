/*
 * Holds five numeric IDs, each named after its own value written in hexadecimal.
 */
package app.resources3;

public abstract class ResourceIdsF
{
	public static int ID_7F150022 = 2132082722;
	public static int ID_7F150023 = 2132082723;
	public static int ID_7F15002E = 2132082734;
	public static int ID_7F15068B = 2132084363;
	public static int ID_7F150834 = 2132084788;
}
