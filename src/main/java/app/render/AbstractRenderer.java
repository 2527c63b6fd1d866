/*
 * An empty abstract base with no members; the renderers in this package implement Renderer rather
 * than extending it.
 */
package app.render;

public abstract class AbstractRenderer {

}
