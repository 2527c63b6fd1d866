/*
 * Holds one numeric ID whose field name spells its value in hexadecimal.
 */
package app.resources3;

public abstract class ResourceIdsE
{
	public static int ID_7F100005 = 2131755013;
}
