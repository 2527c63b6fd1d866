/*
 * Copies a stored image row's url into a new SDK Image.
 */
package app.mapper

import app.database.ImageDBO
import com.calralia.sdk.model.Image

fun ImageDBO.toImage(): Image {
    return Image(
        url = url,
    )
}
