/*
 * Shows HowRenewalWorkScreen as this activity's whole Compose content and hands it a callback that
 * closes the activity.
 */
package com.calralia.autorenewal.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.h
import androidx.compose.ui.Modifier
import renewal.HowRenewalWorkScreen

class HowRenewalWorkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The second argument is the screen's only way out: invoking it calls finish() on this
            // activity.
            HowRenewalWorkScreen(
                Modifier.h().d(),
                { finish() },
            )
        }
    }
}
