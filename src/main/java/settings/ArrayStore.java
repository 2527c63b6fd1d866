/*
 * Implements Store on top of an ArrayList that each instance creates for itself.
 */
package settings;

import java.util.ArrayList;
import java.util.List;

public final class ArrayStore implements Store {
private final List items = new ArrayList();
}
