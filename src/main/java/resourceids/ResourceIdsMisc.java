package resourceids;

/**
 * A single resource identifier kept apart from the other groups.
 */
public abstract class ResourceIdsMisc {
   public static int resIdGroupCA = 2132148246;
}
