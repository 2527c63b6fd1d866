/*
 * ImageView extensions that start Glide loads. loadWithViewWidth works out a "?width=" query from
 * the view's content width, using the measured width or else the layout width, minus horizontal
 * padding. It passes that query to an EventListener, whose callback appends it to the url and
 * starts the load. The width-based loaders differ in context, transition and placeholder.
 * loadImage instead builds optional circle or rounded-corner options and passes its request
 * through applyRequestOptions, which can add a thumbnail request for a secondary url.
 */
package app.callback

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * When url is non-null, request gets a second request for it as its thumbnail, with the same options.
 * Otherwise request is returned unchanged.
 */
private fun applyRequestOptions(
    view: ImageView,
    url: String?,
    request: RequestBuilder<Drawable>,
    requestOptions: RequestOptions?
): RequestBuilder<Drawable> {
    if (url != null) {
        var itemRequestBuilder: RequestBuilder<Drawable> = Glide.with(view.context).load(url)
        if (requestOptions != null) {
            itemRequestBuilder = itemRequestBuilder.apply(requestOptions)
        }
        return request.thumbnail(itemRequestBuilder)
    } else {
        return request
    }
}

fun ImageView.loadWithViewWidth(viewWidthInterface: EventListener) {
    // An empty query means no width is known yet, which selects the posted path below.
    var widthQuery = ""

    if (width > 0) {
        // Example: width 400 with 16 px padding on each side gives "?width=368".
        widthQuery = "?width=" + (width - paddingRight - paddingLeft)
    } else if (layoutParams.width > 0) {
        widthQuery =
            "?width=" + (layoutParams.width - paddingRight - paddingLeft)
    }

    // When neither width is known yet, onEvent runs from the posted block once it has run.
    // Otherwise onEvent runs immediately.
    if (widthQuery.isEmpty()) {
        // Posting defers the check so that a layout pass can set the width first; if the width is
        // still unknown, an empty query is sent and the bare url is loaded.
        post {
            if (width > 0) {
                widthQuery = "?width=" + (width - paddingRight - paddingLeft)
            } else if (layoutParams.width > 0) {
                widthQuery = "?width=" +
                    (
                        layoutParams.width -
                            paddingRight - paddingLeft
                        )
            } else {
                widthQuery = ""
            }
            viewWidthInterface.onEvent(widthQuery)
        }
    } else {
        viewWidthInterface.onEvent(widthQuery)
    }
}

fun ImageView.loadWidthImage(url: String?) {
    loadWithViewWidth(object : EventListener {
        override fun onEvent(widthQuery: String) {
            Glide
                .with(context)
                .load(url + widthQuery)
                .dontTransform()
                .into(this@loadWidthImage)
        }
    })
}

fun ImageView.loadImage(
    url: String,
    secondaryUrl: String? = null,
    circle: Boolean = false,
    cornerRadius: Int = 0,
    centerCrop: Boolean = false
) {
    // Build request options based on params
    val requestOptions: RequestOptions? = when {
        // Circle takes precedence over cornerRadius, and centerCrop matters only when cornerRadius
        // is above 0.
        circle -> {
            RequestOptions.circleCropTransform()
        }

        // Example: cornerRadius 8 with centerCrop true applies CenterCrop and then
        // RoundedCorners(8), in that order.
        cornerRadius > 0 -> {
            val transformation = if (centerCrop) {
                CenterCrop()
            } else {
                FitCenter()
            }
            RequestOptions()
                .transform(
                    transformation,
                    RoundedCorners(cornerRadius)
                )
        }

        else -> {
            // Null leaves both the main request and any thumbnail request without options.
            null
        }
    }

    var itemRequestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(url)
    if (requestOptions != null) {
        itemRequestBuilder = itemRequestBuilder.apply(requestOptions)
    }

    // Apply url if provided
    applyRequestOptions(this, secondaryUrl, itemRequestBuilder, requestOptions).into(this)
}

fun ImageView.loadCroppedImage(url: String) {
    loadWithViewWidth(object : EventListener {
        override fun onEvent(widthQuery: String) {
            Glide
                .with(context.applicationContext)
                .load(url + widthQuery)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this@loadCroppedImage)
        }
    })
}

fun ImageView.loadRoundedImage(url: String?) {
    loadWithViewWidth(object : EventListener {
        override fun onEvent(widthQuery: String) {
            // With crossfade enabled, the placeholder fades out while the loaded image fades in.
            val requestOptions =
                DrawableCrossFadeFactory
                    .Builder()
                    .setCrossFadeEnabled(true)
                    .build()
            Glide
                .with(context)
                .load(url + widthQuery)
                .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                .placeholder(DrawableIds.secondaryPlaceholder)
                .into(this@loadRoundedImage)
        }
    })
}
