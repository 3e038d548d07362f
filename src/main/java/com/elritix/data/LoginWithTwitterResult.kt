/*
 * Turns an auth model into its user's isNewUser flag for callers.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal object LoginWithTwitterResult : (AuthModel) -> Boolean {
    override fun invoke(authModel: AuthModel): Boolean = authModel.user.isNewUser
}
