/*
 * Wraps a network list of followed authors into FollowedAuthors, mapping each entry through
 * ModelMappers.toAuthor in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.FollowedAuthorsModel
import mapper.ModelMappers
import app.model.FollowedAuthors

internal object FollowedAuthorsMapper : (FollowedAuthorsModel) -> FollowedAuthors {

    override fun invoke(data: FollowedAuthorsModel) = FollowedAuthors(data.authors.map { ModelMappers.toAuthor(it) })
}
