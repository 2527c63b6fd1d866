/*
 * Holds eight named int values in public static non-final fields, which any code can read and
 * write at run time.
 */
package app.resources.ids;

public abstract class DimenIds {
    public static int dimenIdA = 2132084406;
    public static int dimenIdB = 2132084407;
    public static int dimenIdC = 2132084408;
    public static int dimenIdD = 2132084409;
    public static int dimenIdE = 2132084410;
    public static int dimenIdF = 2132084411;
    public static int dimenIdG = 2132084416;
    public static int dimenIdH = 2132084417;
}
