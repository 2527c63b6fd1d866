/*
 * Gives SDK code a Context and a Signer session; reading the session may throw
 * UnexpectedErrorException.
 */
package com.jallelor.sdk.host

import android.content.Context
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.events.Signer

internal interface SdkHost {

  val context: Context

  @get:Throws(UnexpectedErrorException::class)
  val session: Signer
}
