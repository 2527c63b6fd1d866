/*
 * View model for a web screen that only keeps a ProfileRepository.
 */
package com.calralia.ui.profile.web

import da.BaseViewModel
import sg.ProfileRepository

class WebViewModel(
    private val repository: ProfileRepository,
) : BaseViewModel()
