/*
 * Integer codes for the local and regional eSIM types, kept as compile-time constants.
 */
@file:JvmName("EsimTypeKt")

package com.calralia.common.io.model

const val LOCAL_CODE = 222
const val REGIONAL_CODE = 333
