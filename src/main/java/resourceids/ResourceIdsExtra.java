/*
 * Seven more fixed integer resource ids held in public, non-final static fields, so any code can
 * reassign them at runtime.
 */
package resourceids;

public abstract class ResourceIdsExtra {
   public static int resIdGroupBA = 2131624042;
   public static int resIdGroupBB = 2131624106;
   public static int resIdGroupBC = 2131624110;
   public static int resIdGroupBD = 2131624111;
   public static int resIdGroupBE = 2131624118;
   public static int resIdGroupBF = 2131624191;
   public static int resIdGroupBG = 2131624586;
}
