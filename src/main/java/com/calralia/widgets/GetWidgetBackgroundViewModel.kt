/*
 * Loads and saves the background type of a home-screen widget and publishes the result to the UI
 * as a replayed stream. Each call starts its own coroutine in the view model scope, calls a use
 * case returning Either, and emits on success. A failed load emits nothing, and a failed save
 * falls back to a reload. Results are emitted in the order their coroutines finish.
 */
package com.calralia.widgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.widget2.GetWidgetBackgroundTypeUseCase
import app.widget2.WidgetBackgroundSaver
import arrow.core.Either
import com.calralia.common.io.model.WidgetBackgroundType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GetWidgetBackgroundViewModel(
    private val getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase,
    private val setWidgetBackgroundTypeUseCase: WidgetBackgroundSaver
) : ViewModel() {

    /**
     * Replay of one lets a collector that subscribes late still receive the latest selection right
     * away.
     */
    private val mutableBackgroundType = MutableSharedFlow<WidgetBackgroundSelected>(replay = 1)
    private val backgroundType: SharedFlow<WidgetBackgroundSelected> = mutableBackgroundType

    fun getBackgroundType(): SharedFlow<WidgetBackgroundSelected> {
        return backgroundType
    }

    fun loadBackgroundType(widgetId: Int) {
        viewModelScope.launch {
            when (val result = getWidgetBackgroundTypeUseCase.loadWidgetBackground(widgetId)) {
                is Either.Right -> {
                    val data = result.value
                    mutableBackgroundType.emit(WidgetBackgroundSelected(data))
                }

                is Either.Left -> {
                    // A failed load emits nothing, so collectors keep the last replayed value, or
                    // none before the first success.
                    val error = result.value
                }
            }
        }
    }

    fun saveBackgroundType(widgetId: Int, widgetBackgroundType: WidgetBackgroundType) {
        viewModelScope.launch {
            when (val result =
                setWidgetBackgroundTypeUseCase.saveWidgetBackground(widgetId, widgetBackgroundType)
            ) {
                is Either.Right -> {
                    val data = result.value
                    // Emits whatever value the save returned on success.
                    mutableBackgroundType.emit(WidgetBackgroundSelected(data))
                }

                is Either.Left -> {
                    val error = result.value
                    // The save did not go through, so emit the stored type again for the UI.
                    loadBackgroundType(widgetId)
                }
            }
        }
    }
}
