/*
 * Pairs an AuthorModel with whether the user follows that author.
 */
package com.elritix.data.network.model

import com.elritix.data.useraction.network.model.AuthorModel

data class AuthorFollowStatusModel(
    val author: AuthorModel = AuthorModel(),
    val isFollow: Boolean = false,
)
