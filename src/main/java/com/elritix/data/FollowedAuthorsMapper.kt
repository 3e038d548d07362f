package com.elritix.data

import com.elritix.data.network.model.FollowedAuthorsModel
import mapper.toAuthor
import model.FollowedAuthors

internal object FollowedAuthorsMapper : (FollowedAuthorsModel) -> FollowedAuthors {

    /**
     * Keeps author order. An empty list gives an empty FollowedAuthors.
     */
    override fun invoke(data: FollowedAuthorsModel) = FollowedAuthors(data.authors.map { it.toAuthor() })
}
