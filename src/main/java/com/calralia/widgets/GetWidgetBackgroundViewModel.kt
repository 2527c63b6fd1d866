package com.calralia.widgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiResult
import db.SimPackages
import event.BackgroundTypeEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import usecase.GetWidgetBackgroundTypeUseCase
import usecase.SetWidgetBackgroundTypeUseCase

class GetWidgetBackgroundViewModel(
    private val getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase,
    private val setWidgetBackgroundTypeUseCase: SetWidgetBackgroundTypeUseCase
) : ViewModel() {

    /**
     * replay = 1 lets a collector that subscribes late still receive the latest background type.
     */
    private val mutableBackgroundType = MutableSharedFlow<BackgroundTypeEvent>(replay = 1)
    private val backgroundType: SharedFlow<BackgroundTypeEvent> = mutableBackgroundType

    fun getBackgroundType(): SharedFlow<BackgroundTypeEvent> {
        return backgroundType
    }

    fun loadBackgroundType(widgetId: Int) {
        viewModelScope.launch {
            // Loading and saving both emit to the same flow, so collectors see whichever result
            // finishes last.
            when (val result = getWidgetBackgroundTypeUseCase.execute(widgetId)) {
                is ApiResult.ApiSuccess -> {
                    val data = result.data
                    mutableBackgroundType.emit(BackgroundTypeEvent(data))
                }

                is ApiResult.ApiError -> {
                    // Errors are bound to a local and then ignored: nothing is emitted, so
                    // collectors keep the previous value.
                    val error = result.data
                }
            }
        }
    }

    fun saveBackgroundType(widgetId: Int, widgetBackgroundType: SimPackages) {
        viewModelScope.launch {
            when (val result =
                setWidgetBackgroundTypeUseCase.execute(widgetId, widgetBackgroundType)
            ) {
                is ApiResult.ApiSuccess -> {
                    val data = result.data
                    // A successful save emits the returned type, so the UI updates without a
                    // separate reload.
                    mutableBackgroundType.emit(BackgroundTypeEvent(data))
                }

                is ApiResult.ApiError -> {
                    val error = result.data
                }
            }
        }
    }
}
