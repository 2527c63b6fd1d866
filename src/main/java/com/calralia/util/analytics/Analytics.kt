/*
 * Declares an empty marker interface with no members.
 */
package com.calralia.util.analytics

interface Analytics
