/*
 * Bundles an access key, an OID string, algorithm parameters and a numeric parameter ID into one
 * value.
 */
package com.ixsafen.android.sdk.capture.internal.nfc.data

import java.math.BigInteger
import java.security.spec.AlgorithmParameterSpec
import org.jmrtd.AccessKeySpec

class PACEParams(
    val keySpec: AccessKeySpec,
    val oid: String,
    val params: AlgorithmParameterSpec,
    val parameterId: BigInteger
)
