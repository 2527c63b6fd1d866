/*
 * Pairs a property name with its Bundle data, and both can be reassigned.
 */
package com.calvania.calralia.util.event

import android.os.Bundle
import com.calvania.calralia.util.analytics.PropertyName

class PropertyCategory (var propertyName: PropertyName,var data:Bundle)
