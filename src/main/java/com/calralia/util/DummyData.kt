/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.calralia.util

object DummyData
