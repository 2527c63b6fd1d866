package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.calvania.calralia.util.RtlHelper
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Written from its callers: the web-content screens wrap a content page's HTML body with
 * [buildHtml] (the app's fonts, text and link colours, right-to-left when the layout is); the rating
 * dialogs ask for a rating with [launchRating].
 */
object RatingLauncher {

    fun buildHtml(content: String, context: Context): String {
        val dark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val head =
            "<html dir=\"rtl\"> <head> <meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"> <style> @font-face { font-family: 'Calralia'; font-weight: normal; src: url(file:///android_res/font/ibm_plex_sans_text.ttf); font-style: normal; } @font-face { font-family: 'Calralia'; font-weight: 600; src: url(file:///android_res/font/ibm_plex_sans_semi_bold.ttf); font-style: normal; } body { font-family: 'Calralia'; font-weight: normal; font-size: 15px; color: #8A8A8A; padding: 25px 20px 25px 20px; } b { font-weight: 600; font-size: 15px; } a:link { color: ${
                if (dark) "#FFFFFF" else "#4A4A4A"
            }; background-color: transparent; font-weight: normal; word-wrap: break-word; } </style> </head> <body>"
        val html = if (RtlHelper.isRtl()) head else head.replace("<html dir=\"rtl\">", "<html>")
        return "$html$content</body></html>"
    }

    /**
     * Opens the app's store page; when the market: scheme cannot be handled, startActivity throws
     * and the web store page opens instead.
     */
    fun rateApp(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: Exception) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calvania.calralia"))
            )
        }
    }

    // Shares the store page of the given package through the system's chooser.
    fun shareApp(context: Context, packageName: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        context.startActivity(Intent.createChooser(send, null))
    }

    /**
     * With smart rating, Play's in-app review flow (launched once its request succeeds; a failure is
     * silent, as the older tree's inAppReview); without it, the store page ([rateApp]).
     */
    fun launchRating(activity: FragmentActivity, withSmartRating: Boolean) {
        if (!withSmartRating) return rateApp(activity)
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
