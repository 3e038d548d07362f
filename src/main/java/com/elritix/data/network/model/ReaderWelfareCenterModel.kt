/*
 * Three reader popup switches, each a deep link with an open flag. Each defaults to a fresh
 * ReaderWelfareModel with an empty link and 0.
 */
package com.elritix.data.network.model

data class ReaderWelfareCenterModel(
    val welfareCenter: ReaderWelfareModel = ReaderWelfareModel(),
    val similarBookPopup: ReaderWelfareModel = ReaderWelfareModel(),
    val adsTipsPopup: ReaderWelfareModel = ReaderWelfareModel(),
)

/** isOpen is the server's 0/1 switch. */
data class ReaderWelfareModel(val deepLink: String = "", val isOpen: Int = 0)
