package com.calralia.mysim.presentation

import android.os.Bundle
import android.os.Looper
import android.view.View
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp

// The eSIM actions sheet of an archived eSIM offers restoring it: the tap reaches the sheet's listener, and the sheet's
// view model reports it viewed.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class EsimActionsSheetFragmentTest {

    @Test
    fun anArchivedEsimsSheetHandsTheRestoreTapToItsListener() {
        val sent = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { sent += event }
        }
        FragmentHost.injectors = listOf(EsimActionsSheetInjector::class.java)
        FragmentHost.inject = {}
        FragmentHost.viewModels = mapOf(EsimActionsViewModel::class.java to { EsimActionsViewModel(tracker) { false } })
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val chosen = mutableListOf<Int>()

        val sheet = EsimActionsSheetFragment.newInstance(
            Bundle().apply { putBoolean("extra_esim_action_is_archived", true) },
            object : EsimActionsSheetFragment.ActionListener { override fun onActionSelected(id: Int) { chosen += id } },
        )
        sheet.show(activity.supportFragmentManager, "actions")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.tvArchive)!!.visibility)
        sheet.requireView().findViewById<View>(R.id.tvUnarchive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(R.id.tvUnarchive), chosen)
        assertEquals(listOf(AnalyticsEvent(EventName.esim_actions_viewed)), sent)
        assertFalse(sheet.isAdded)
    }
}
