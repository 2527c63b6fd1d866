package com.calvania.calralia.widgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import model.WidgetBackgroundType
import result.Result
import usecase.GetWidgetBackgroundTypeUseCase
import usecase.SetWidgetBackgroundTypeUseCase

@HiltViewModel
class GetWidgetBackgroundViewModel @Inject constructor(
    private val getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase,
    private val setWidgetBackgroundTypeUseCase: SetWidgetBackgroundTypeUseCase
): ViewModel() {
    /**
     * replay = 1 keeps the latest background type or load error, so a collector that subscribes after the load
     * still receives it.
     */
    private val mutableTypeFlow = MutableSharedFlow<Any>(replay = 1)
    val typeFlow: SharedFlow<Any> = mutableTypeFlow

    fun setWidgetBackgroundType(appWidgetId: Int, widgetBackgroundType: WidgetBackgroundType) {
        // The launched work is cancelled when the ViewModel is cleared, and then nothing is
        // emitted.
        viewModelScope.launch {
            when (val result = setWidgetBackgroundTypeUseCase.execute(appWidgetId, widgetBackgroundType)) {
                is Result.Success -> {
                    // Set and get emit the same wrapper type, so collectors cannot tell which call
                    // produced an update.
                    mutableTypeFlow.emit(WidgetBackgroundTypeUpdate(result.value))
                }

                is Result.Error -> {
                    result.value
                    // The save did not go through, so emit the stored type again for the UI.
                    getWidgetBackgroundType(appWidgetId)
                }
            }
        }
    }

    fun getWidgetBackgroundType(appWidgetId: Int) {
        viewModelScope.launch {
            when (val result = getWidgetBackgroundTypeUseCase.execute(appWidgetId = appWidgetId)) {
                is Result.Success -> {
                    mutableTypeFlow.emit(WidgetBackgroundTypeUpdate(result.value))
                }

                is Result.Error -> {
                    // The error is passed on to collectors
                    mutableTypeFlow.emit(result)
                }
            }
        }
    }
}
