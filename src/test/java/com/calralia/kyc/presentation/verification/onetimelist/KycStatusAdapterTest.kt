/*
 * Binds a KycStatusAdapter row inside a themed parent and checks what it shows and where a tap
 * leads. The statuses given to updateStatuses replace those passed to the constructor, the bound
 * row labels its status and formats updatedAt for the en_US code, and a tap on the row hands that
 * row's status to detailClicked.
 */
package com.calralia.kyc.presentation.verification.onetimelist

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.util.Identifiable
import com.calralia.kyc.databinding.ItemKycBinding
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KycStatusAdapterTest {

    /**
     * The row layout is inflated under the app theme rather than a bare application context.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )

    /**
     * A fixed update time keeps the formatted date predictable: 2024-05-01 12:30 shows as 01 May
     * 2024, 12:30.
     */
    private fun status(id: Int, status: VerificationStatus) = IdentityAuthenticationStatus.createUnknownKyc()
        .copy(id = id, status = status, updatedAt = "2024-05-01 12:30")

    @Test
    fun eachRowShowsItsStatusAndUpdateAndOpensItsDetail() {
        val opened = mutableListOf<Int?>()
        val adapter = KycStatusAdapter(
            mutableListOf(status(1, VerificationStatus.PENDING)),
            detailClicked = { opened += it.id },
            languageCodeHelper = Identifiable { "en_US" },
        )
        // The two new statuses replace the constructor's one, hence a count of 2 and not 3.
        adapter.updateStatuses(mutableListOf(status(2, VerificationStatus.APPROVED), status(3, VerificationStatus.REJECTED)))
        assertEquals(2, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(parent, 0)
        // Position 1 holds id 3, the rejected status, which the click must report.
        adapter.onBindViewHolder(holder, 1)
        val binding = ItemKycBinding.bind(holder.itemView)

        assertEquals("Rejected", binding.actionView.text.toString())
        assertEquals("01 May 2024, 12:30", binding.titleView.text.toString())
        binding.constraintLayout.performClick()
        assertEquals(listOf<Int?>(3), opened)
    }
}
