/*
 * A list of AuthorModel entries for followed authors, empty by default.
 */
package com.elritix.data.network.model

import com.elritix.data.useraction.network.model.AuthorModel

data class FollowedAuthorsModel(
    val authors: List<AuthorModel> = emptyList(),
)
