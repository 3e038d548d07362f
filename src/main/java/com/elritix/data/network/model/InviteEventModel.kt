/*
 * Invite event reply whose data part is nullable, unlike status and url, which default to zero and
 * empty.
 */
package com.elritix.data.network.model

data class InviteEventModel(
    val status: Int = 0,
    val url: String = "",
    val data: InviteDataModel? = null,
)

data class InviteDataModel(
    val title: String = "",
    val desc: String = "",
    val image: String = "",
    val link: String = "",
)
