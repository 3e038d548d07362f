package com.elritix.data.network.model

data class ReaderWelfareCenterModel(
    val lottery: String = "",
    val dailySign: String = "",
    val compensate: String = "",
)
