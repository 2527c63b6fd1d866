/*
 * Backs the web screen with an injected ProfileRepository and the behavior it inherits from
 * BaseViewModel.
 */
package com.calvania.calralia.ui.profile.web

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import profile.ProfileRepository

@HiltViewModel
class WebViewModel @Inject constructor(
    private val repository: ProfileRepository,
) : BaseViewModel()
