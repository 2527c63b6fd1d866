/*
 * Provider functions, grouped in a companion object, that build application-wide dependencies,
 * mostly from the Application: payment and sign-in clients, preferences, an encryption key,
 * analytics, and a reset hook. Most of them just construct and return an object.
 * providesEncryptionKey is the exception: it blocks its caller until the key operation finishes.
 */
package com.calralia.di

import analytics.AnalyticsManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.calralia.common.io.security.KeyStoreOperation
import com.calralia.common.io.utils.events.AnalyticsManagerImpl
import com.calralia.sdk.model.EncryptionKey
import com.calralia.splash.startAfterSplashWithMessage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.stripe.android.Stripe
import kotlinx.coroutines.runBlocking
import reset.ResetListener
import app.resources3.ResourceIdsF
import resources.StringIds
import timber.log.Timber

abstract class AppModule {

    companion object {

        fun provideContext(app: Application): Context =
            app.applicationContext

        fun provideappVersion(): String {
            return "1.72.0"
        }

        fun provideStripeService(app: Application): Stripe {
            // The string resource is passed as Stripe's publishable key.
            return Stripe(app, app.getString(ResourceIdsF.ID_7F150834))
        }

        fun provideGoogleSigninClient(app: Application): GoogleSignInClient {
            // Requests both an ID token and a server auth code for the same web client ID, plus
            // the user's email.
            val googleConf = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(app.getString(StringIds.default_web_client_id))
                .requestServerAuthCode(app.getString(StringIds.default_web_client_id))
                .requestEmail()
                .build()

            return GoogleSignIn.getClient(app, googleConf)
        }

        fun provideSharedPreferences(app: Application): SharedPreferences {
            // Every call with the "user_pref" name and private mode returns the same app-private
            // preferences file.
            return app.getSharedPreferences("user_pref", Context.MODE_PRIVATE)
        }

        fun providesEncryptionKey(cryptoManager: KeyStoreOperation): EncryptionKey =
            runBlocking {
                try {
                    EncryptionKey.Passphrase(cryptoManager.execute())
                } catch (e: Exception) {
                    Timber.e("Crypto Manager Failure", e)
                    EncryptionKey.None
                }
            }

        fun provideAnalyticsManager(): AnalyticsManager = AnalyticsManagerImpl()

        /**
         * The lambda implements ResetListener and forwards the activity, message and top flag to
         * startAfterSplashWithMessage.
         */
        fun providesReset(): ResetListener = ResetListener { activity, message, top ->
            activity.startAfterSplashWithMessage(message, top)
        }
    }
}
