/*
 * Takes a WindowAreaController and returns a WindowAreaController in its place.
 */
package app.window;

import androidx.window.area.WindowAreaController;

public interface WindowAreaWrapper {
    WindowAreaController wrapController(WindowAreaController controller);
}
