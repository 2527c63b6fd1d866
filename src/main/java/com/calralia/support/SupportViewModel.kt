/*
 * Exposes synchronous checks for live chat visibility, another support channel and the WhatsApp
 * URI, logs chat starts, and runs Zendesk session work in viewModelScope. requestZendeskToken
 * fetches a token, loads it into the storage repository and publishes Success or Failure through
 * state. Results are one-off events with no replay.
 */
package com.calralia.support

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.getOrElse
import arrow.core.raise.either
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.StorageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.calralia.mobilytics.event.usersupport.LiveChatEvent
import yo.CheckOtherSupportChannelUseCase
import yo.GetWhatsAppSupportChannelUseCase
import com.calralia.support.usecase.GetZendeskTokenUseCase
import livechat.IsLiveChatVisibleUseCase
import analytics.Mobilytics

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val getZendeskTokenUseCase: GetZendeskTokenUseCase,
    private val getWhatsAppSupportChannelUseCase: GetWhatsAppSupportChannelUseCase,
    private val checkOtherSupportChannelUseCase: CheckOtherSupportChannelUseCase,
    private val isLiveChatVisibleUseCase: IsLiveChatVisibleUseCase,
    private val zendeskHelper: StorageRepository,
    private val mobilytics: Mobilytics
) : ViewModel() {

    /**
     * No replay and no buffer: emit suspends until current subscribers take the value, and a
     * result emitted while nobody collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<SendResult>()
    /**
     * shareIn keeps no replay either and collects eventFlow only while state has subscribers, so a
     * collector that starts late misses earlier results.
     */
    private val sharedState = eventFlow
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    val state = sharedState

    fun getWhatsAppUri(): Uri = getWhatsAppSupportChannelUseCase()

    fun isLiveChatVisible(): Boolean = isLiveChatVisibleUseCase()

    fun trackChatStart() {
        mobilytics.track(LiveChatEvent(LiveChatEvent.Action.START))
    }

    fun requestZendeskToken() {
        viewModelScope.launch {
            eventFlow.emit(
                either {
                    val token = getZendeskTokenUseCase.getToken(false).bind()
                    zendeskHelper.loadItem(token.token).fold(
                        { SendResult.Failure },
                        { SendResult.Success }
                    )
                }.getOrElse { SendResult.Failure }
            )
        }
    }

    fun isOtherChannelAvailable(): Boolean = checkOtherSupportChannelUseCase()

    fun clearZendeskSession() {
        viewModelScope.launch {
            // Runs asynchronously and reports no outcome, so callers cannot wait for the session
            // to be cleared.
            zendeskHelper.refresh()
        }
    }

    sealed interface SendResult {
        data object Success : SendResult
        data object Failure : SendResult
    }
}
