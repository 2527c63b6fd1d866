/*
 * Holds seven attribute resource ids as literal numbers in public, non-final static fields, which
 * any code can reassign.
 */
package app.resources;

public abstract class AttrIds {
    public static int attrAttr44 = 2130772040;
    public static int attrAttr46 = 2130772041;
    public static int attrAttr48 = 2130772042;
    public static int attrAttr56 = 2130772043;
    public static int attrAttr58 = 2130772044;
    public static int attrAttr563 = 2130772045;
    public static int attrAttr587 = 2130772046;
}
