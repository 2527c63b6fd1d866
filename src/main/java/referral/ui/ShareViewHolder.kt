/*
 * Draws one share option card and, when it is tapped, sends the referral message through the
 * channel that the option's type selects. bind fills the card and sets a click listener. The
 * listener goes through the companion's onShareClicked to one of three private senders: another
 * app via a chooser, an e-mail composer, or the SMS app. Each sender records a
 * referral_share_option_tapped property with a key naming the channel. The app and SMS senders
 * catch failures, log them with Timber and skip the analytics call; the e-mail sender checks for a
 * handling activity first.
 */
package referral.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.AnalyticsEvent
import app.callback.setGone
import app.callback.setVisible
import com.calralia.referral.databinding.ItemShareSocialBinding
import com.calralia.referral.presentation.model.SocialShare
import timber.log.Timber
import app.localization.twitterAccountName

class ShareViewHolder(
    private val binding: ItemShareSocialBinding,
    private val body: String,
    private val title: String,
    private val eventManager: EventTracker
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val context: Context = binding.getRoot().getContext()

    fun bind(socialShare: SocialShare) {
        // bgDrawable is used as a drawable resource id; zero or a negative value hides imageOne
        // instead. Holders are recycled, so the else branch stops a card reused from an option
        // that had an image from still showing it.
        if (socialShare.bgDrawable > 0) {
            val drawable: Drawable? =
                ContextCompat.getDrawable(this.context, socialShare.bgDrawable)
            this.binding.imageOne.setVisible()
            this.binding.imageOne.setImageDrawable(drawable)
        } else {
            this.binding.imageOne.setGone()
        }

        this.binding.card.setCardBackgroundColor(socialShare.bgColor)
        this.binding.imageTwo.setImageDrawable(socialShare.logo)
        this.binding.text.setText(socialShare.name)
        // The listener captures the socialShare passed to this bind, and each bind replaces it, so
        // a recycled card shares the option it was last bound to.
        this.binding.card.setOnClickListener(View.OnClickListener { view: View? ->
            onShareClicked(
                socialShare,
                this,
                view
            )
        })
    }

    private fun shareToApp(share: SocialShare) {
        try {
            var text: String = this.body
            // Only this package gets the account name appended after a space, so the shared text
            // differs from body for that one target.
            if (share.packageName == "com.twitter.android") {
                text += " " + LocaleHolder.twitterAccountName()
            }

            val intent: Intent = Intent("android.intent.action.SEND")
            intent.setType("text/plain")
            intent.setPackage(share.packageName)
            intent.putExtra("android.intent.extra.TEXT", text)
            // setPackage limits the SEND intent to the option's app, and the chooser shows the
            // title. If startActivity throws, the catch below logs it and no analytics property is
            // set.
            context.startActivity(Intent.createChooser(intent, this.title))
            var key: String = ""
            // Package names other than the four listed keep key at its initial value, and the
            // property is still recorded with that key.
            when (share.packageName) {
                "com.whatsapp" -> {
                    key = "whatsapp"
                }

                "org.telegram.messenger" -> {
                    key = "telegram"
                }

                "com.twitter.android" -> {
                    key = "twitter"
                }

                "com.facebook.orca" -> {
                    key = "messenger"
                }
            }

            this.eventManager.setUserProperty(
                AnalyticsEvent(
                    EventName.referral_share_option_tapped,
                    mapOf(Pair("share_option", key))
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "Error on app share")
        }
    }

    private fun shareByEmail() {
        val intent: Intent = Intent("android.intent.action.SENDTO")
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra("android.intent.extra.TEXT", this.body)
        // Starting is skipped when no activity handles mailto, but the property below is recorded
        // either way.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            context.startActivity(intent)
        }

        this.eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.referral_share_option_tapped,
                mapOf(
                    Pair<String, String>(
                        "share_option",
                        "email"
                    )
                )
            )
        )
    }

    private fun shareBySms() {
        try {
            val intent: Intent = Intent("android.intent.action.VIEW")
            intent.putExtra("sms_body", this.body)
            intent.setType("vnd.android-dir/mms-sms")
            this.context.startActivity(intent)
            // Recorded only after startActivity returns, so a failed launch logs an error and
            // reports nothing.
            this.eventManager.setUserProperty(
                AnalyticsEvent(
                    EventName.referral_share_option_tapped,
                    mapOf(
                        Pair<String, String>(
                            "share_option",
                            "sms"
                        )
                    )
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        // Share type codes: 4333 SMS, 4334 e-mail, 4335 another app
        private fun onShareClicked(share: SocialShare, x: ShareViewHolder, view: View?) {
            // Any other type value matches no branch, so tapping such a card does nothing.
            when (share.type) {
                4335 -> {
                    x.shareToApp(share)
                }

                4334 -> {
                    x.shareByEmail()
                }

                4333 -> {
                    x.shareBySms()
                }
            }
        }
    }
}
