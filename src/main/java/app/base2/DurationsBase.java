package app.base2;

/**
 * AnimationDurations' base, written from it: it adds nothing.
 */
public abstract class DurationsBase {
}
