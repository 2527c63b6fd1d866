/*
 * Declares an empty Analytics interface with no members to implement.
 */
package com.calvania.calralia.util.analytics

interface Analytics
