/*
 * Exposes pixel width and height, a size setter, and the Compose Density.
 */
package app.markdown.compose;

import androidx.compose.ui.unit.Density;

public interface ImageState {

    long getWidthPx();
    long getHeightPx();
    void setSize(long size);
    Density getDensity();
}
