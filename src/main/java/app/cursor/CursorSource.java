/*
 * Contract adding a callback-taking withWindow, a long window size getter and close.
 */
package app.cursor;

import kotlin.jvm.functions.Function1;

import o9.d_2;

public interface CursorSource extends d_2 {
    Object withWindow(Function1 callback);
    void close();
    long getWindowSize();
}
