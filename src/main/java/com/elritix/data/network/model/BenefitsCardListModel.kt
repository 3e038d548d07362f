/*
 * Splits cards of any type T into unused, used and lost lists.
 */
package com.elritix.data.network.model

data class BenefitsCardListModel<T>(
    val unUseList: List<T> = emptyList(),
    val usedList: List<T> = emptyList(),
    val loseList: List<T> = emptyList(),
)
