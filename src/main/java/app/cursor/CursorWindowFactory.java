package app.cursor;

import android.database.CursorWindow;

/**
 * CursorWindowFactory
 * <p>
 * A factory class that creates instances of {@link CursorWindow}.
 */
public abstract class CursorWindowFactory {
    /**
     * The window size is passed straight to the platform constructor with no bounds check.
     */
    public static CursorWindow createCursorWindow(final String name, final long windowSize) {
        return new CursorWindow(name, windowSize);
    }
}
