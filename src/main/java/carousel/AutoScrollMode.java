/*
 * Three auto-scroll choices for a carousel; CarouselSettings reports Off when none has been set.
 */
package carousel;

public enum AutoScrollMode {
    On,
    Off,
    Auto
}
