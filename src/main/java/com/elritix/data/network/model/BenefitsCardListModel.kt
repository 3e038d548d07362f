package com.elritix.data.network.model

data class BenefitsCardListModel<T>(
    val goldCard: List<T> = emptyList(),
    val silverCard: List<T> = emptyList(),
    val starCard: List<T> = emptyList(),
)
