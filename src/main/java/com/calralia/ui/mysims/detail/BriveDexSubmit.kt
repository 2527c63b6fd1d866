/*
 * Sends a join request built from a converted case id and a token, then posts events reporting
 * success or failure.
 */
package com.calralia.ui.mysims.detail

import arrow.core.Either
import domain.SimIdConverter
import event.ErrorEvent
import request.JoinOrganisationRequest

internal suspend fun BriveDexViewModel.submit(
    caseId: Int,
    token: String,
) {
    val request =
        JoinOrganisationRequest(
            caseId = SimIdConverter.convert(caseId),
            token = token,
            null,
        )
    // Both branches post to loadingEvent first; the success path then posts the returned message
    // and calls onJoinSuccess, while the failure path posts the failure message.
    when (val result = joinOrganisationUseCase().execute(request)) {
        is Either.Right -> {
            val data = result.value
            loadingEvent().postValue(ErrorEvent(Unit))
            successEvent().postValue(ErrorEvent(data.message))
            onJoinSuccess(caseId)
        }
        is Either.Left -> {
            val failure = result.value
            loadingEvent().postValue(ErrorEvent(Unit))
            errorEvent().postValue(ErrorEvent(failure.message))
        }
    }
}
