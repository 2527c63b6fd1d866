/*
 * Holds a mutable alert text and a sound name as two strings.
 */
package com.calvania.calralia.shared.model

class KycStatusAps(var alert: String, var sound: String)
