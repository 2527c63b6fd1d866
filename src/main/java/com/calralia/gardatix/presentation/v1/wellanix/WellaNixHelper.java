/*
 * Abstract class with an empty body that declares no members.
 */
package com.calralia.gardatix.presentation.v1.wellanix;

public abstract class WellaNixHelper {
}
