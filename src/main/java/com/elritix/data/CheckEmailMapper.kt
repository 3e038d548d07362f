/*
 * Function object that builds an EmailCheck holding only the model's result value and nothing
 * else.
 */
package com.elritix.data

import app.model.EmailCheck
import com.elritix.data.network.model.EmailCheckModel

internal object CheckEmailMapper : (EmailCheckModel) -> EmailCheck {
    override fun invoke(model: EmailCheckModel): EmailCheck = EmailCheck(
        model.result
    )
}
