/*
 * Abstract subtype of DurationsBase that adds no members of its own.
 */
package app.base2;

public abstract class AnimationDurations extends DurationsBase {
}
