/*
 * Turns a PreferenceModel into a PreferenceListResult. It keeps the order of the sections and of
 * the items within each one, copies each item's id, name, selected flag, English name and section,
 * and passes each section's title after its items.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import model.PreferenceLabelItem
import model.PreferenceListResult
import model.PreferenceSection

internal object PreferenceListMapper : (PreferenceModel) -> PreferenceListResult {
    override fun invoke(it: PreferenceModel): PreferenceListResult {
        return PreferenceListResult(
            it.sections.map { section ->
                PreferenceSection(
                    section.items.map { item ->
                        PreferenceLabelItem(
                            item.id, item.name, item.selected, item.englishName, item.section
                        )
                    }, section.title
                )
            }
        )
    }
}
