/*
 * Reduces an auth model to just its user's isNewUser flag for callers.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

internal object EmailLoginResult : (AuthModel) -> Boolean {
    override fun invoke(authModel: AuthModel): Boolean = authModel.user.isNewUser
}
