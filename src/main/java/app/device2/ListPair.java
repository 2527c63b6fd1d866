/*
 * Contract that exposes two raw Lists, a primary one and a secondary one.
 */
package app.device2;

import java.util.List;

public interface ListPair {
    List getPrimaryItems();
    List getSecondaryItems();
}
