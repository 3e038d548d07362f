package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel

/**
 * Accepts the model and returns without side effects, for callers that need a consumer.
 */
internal object PreferenceListFilter : (PreferenceModel) -> Unit {
    override fun invoke(model: PreferenceModel) {
        // Nothing is done with the loaded preferences here.
    }
}
