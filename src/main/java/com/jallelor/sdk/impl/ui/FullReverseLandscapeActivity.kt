/*
 * Declares an internal activity inheriting all behavior from do__2, adding nothing.
 */
package com.jallelor.sdk.impl.ui

internal class FullReverseLandscapeActivity : do__2()
