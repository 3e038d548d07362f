/*
 * Preference choices grouped in titled sections. Each item carries an id, a name, an English name,
 * a section number and a selected flag.
 */
package com.elritix.data.preference.network.model

data class PreferenceModel(
    val sections: List<PreferenceSectionModel> = emptyList(),
)

data class PreferenceSectionModel(
    val items: List<PreferenceItemModel> = emptyList(),
    val title: String = "",
)

data class PreferenceItemModel(
    val id: Int = 0,
    val name: String = "",
    val selected: Boolean = false,
    val englishName: String = "",
    val section: Int = 0,
)
