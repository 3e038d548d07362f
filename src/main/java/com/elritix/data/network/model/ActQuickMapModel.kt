package com.elritix.data.network.model

data class ActQuickMapModel(
    val data: Map<String, ActOperationModel> = emptyMap(),
)
