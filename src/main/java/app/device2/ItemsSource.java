/*
 * Single-method contract that returns items as a raw, untyped List.
 */
package app.device2;

import java.util.List;

public interface ItemsSource {
    List getItems();
}
