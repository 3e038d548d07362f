/*
 * Holds reading-preference labels grouped into titled sections; each label carries its selected
 * state and its section number.
 */
package model

/** The reading-preference labels by section. */
data class PreferenceListResult(val sections: List<PreferenceSection>)

data class PreferenceSection(val items: List<PreferenceLabelItem>, val title: String)

data class PreferenceLabelItem(val id: Int, val name: String, val selected: Boolean, val englishName: String, val section: Int)
