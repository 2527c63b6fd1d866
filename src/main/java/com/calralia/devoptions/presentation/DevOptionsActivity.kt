/*
 * Hosts the developer options screen: after the base class setup, it enables edge-to-edge drawing
 * and shows DevOptionsScreen as its Compose content.
 */
package com.calralia.devoptions.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.devoptions.compose.DevOptionsScreen

class DevOptionsActivity : BaseDevOptionsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent(content = {
            DevOptionsScreen()
        })
    }
}
