/*
 * Checks that SharedPrefsSurveySnoozedUseCase round-trips a map of SimSurveyData keyed by iccid
 * through the "survey" preferences file. The map starts empty, a saved map is read back by a new
 * instance, and a value under "survey_data" that is not JSON reads back as an empty map rather
 * than failing.
 */
package com.calralia.brivedex.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calralia.brivedex.domain.SurveySnoozedUseCase.SimSurveyData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsSurveySnoozedUseCaseTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("survey", Context.MODE_PRIVATE)

    @Test
    fun snoozedSurveysAreKeptPerEsimAndUnreadableDataReadsAsNone() = runBlocking {
        val useCase = SharedPrefsSurveySnoozedUseCase(prefs)
        assertEquals(emptyMap<String, SimSurveyData>(), useCase.loadSurveyData())

        // One entry has a snooze timestamp and is not done; the other has no timestamp and is
        // done, so both field states are covered.
        val saved = mapOf("iccid-1" to SimSurveyData(snoozedTimestamp = 1_700_000_000_000, isDone = false), "iccid-2" to SimSurveyData(null, true))
        useCase.saveSurveyData(saved)
        // A new instance (as after a restart) reads the same map back from the preferences.
        assertEquals(saved, SharedPrefsSurveySnoozedUseCase(prefs).loadSurveyData())

        // commit() writes synchronously, so the next load sees the unreadable value.
        prefs.edit().putString("survey_data", "not json").commit()
        assertEquals(emptyMap<String, SimSurveyData>(), useCase.loadSurveyData())
    }
}
