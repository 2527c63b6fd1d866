/*
 * Extends Element without adding members, so it only narrows the type.
 */
package extension;

import model.Element;

public interface MarkerExtension extends Element {
}
