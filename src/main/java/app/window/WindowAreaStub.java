/*
 * Final WindowAreaController implementation whose class body declares no members.
 */
package app.window;

import androidx.window.area.WindowAreaController;

public final class WindowAreaStub implements WindowAreaController {
}
