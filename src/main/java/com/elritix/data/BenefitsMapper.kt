/*
 * Wraps the toBenefits extension as a function object that the repository's Single.map can take.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import domain.Benefits
import mapper.toBenefits

internal object BenefitsMapper : (BenefitsModel) -> Benefits {
    override fun invoke(model: BenefitsModel) = model.let { me ->
        me.toBenefits()
    }
}
