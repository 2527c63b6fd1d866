/*
 * Declares an empty singleton object with no members.
 */
package com.calvania.calralia.util

object DummyData
