package com.calralia.mysim.presentation

import autorenewal.ui.RenewalUiState
import app.packages3.PackageState
import app.brivedex.BriveDexState
import app.brivedex.BriveDexUiState
import app.brivedex.TopUpState

// Merges the four screen states into one UI state
private val invokeWithArgs: suspend (BriveDexState, RenewalUiState, PackageState, TopUpState) -> BriveDexUiState =
	{ briveDexState, renewalUiState, packageState, topUpState ->
		BriveDexUiState(briveDexState, renewalUiState, packageState, topUpState)
	}
