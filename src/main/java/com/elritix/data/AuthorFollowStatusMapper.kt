/*
 * Converts a network follow-status model into an AuthorFollowStatus, pairing the author mapped by
 * ModelMappers.toAuthor with the model's isFollow flag.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthorFollowStatusModel
import mapper.ModelMappers
import app.model.AuthorFollowStatus

internal object AuthorFollowStatusMapper : (AuthorFollowStatusModel) -> AuthorFollowStatus {

    override fun invoke(data: AuthorFollowStatusModel): AuthorFollowStatus {
        return AuthorFollowStatus(
            author = ModelMappers.toAuthor(data.author),
            followStatus = data.isFollow
        )
    }
}
