/*
 * One nullable Boolean field that is null by default, so an unset value differs from false.
 */
package com.elritix.data.network.model

data class CheckerModel(
    val a: Boolean? = null,
)
