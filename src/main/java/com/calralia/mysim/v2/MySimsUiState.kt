/*
 * Models the state changes the screen can receive: a loading flag, a full content replacement, or
 * one page together with its plan details. Each variant's `toString` drops the `State` suffix from
 * its name.
 */
package com.calralia.mysim.v2

import plandetails.ui.PlanDetailsState

sealed class MySimsUiState {
    data class LoadingState(val value: Boolean) : MySimsUiState() {
        override fun toString(): String {
            return "Loading(value=$value)"
        }
    }

    data class UpdateContentState(val content: MySimsUiState2.Content2) : MySimsUiState() {
        override fun toString(): String {
            return "UpdateContent(content=$content)"
        }
    }

    /**
     * Holds a page and its plan details as two separate values, and `planDetails` may be empty.
     */
    data class AddNewPageState(
        val page: MySimsUiState2.Page,
        val planDetails: List<PlanDetailsState>,
    ) : MySimsUiState() {
        override fun toString(): String {
            return "AddNewPage(page=$page, planDetails=$planDetails)"
        }
    }
}
