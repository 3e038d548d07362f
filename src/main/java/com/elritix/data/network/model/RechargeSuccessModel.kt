/*
 * Three integer fields, each zero unless given.
 */
package com.elritix.data.network.model

data class RechargeSuccessModel(
    val a: Int = 0,
    val b: Int = 0,
    val c: Int = 0,
)
