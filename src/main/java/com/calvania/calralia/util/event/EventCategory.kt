/*
 * Pairs an analytics event name with its Bundle data, which defaults to an empty Bundle.
 */
package com.calvania.calralia.util.event

import android.os.Bundle
import androidx.core.os.bundleOf
import com.calvania.calralia.util.analytics.EventName

class EventCategory(var eventName: EventName,var data:Bundle = bundleOf())
