/*
 * Two carousel layout directions; CarouselSettings reports HORIZONTAL when none has been set.
 */
package carousel;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
