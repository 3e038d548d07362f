/*
 * Applies a chosen reader theme. The checked radio id is looked up in themeIds, the theme id is
 * reported to the setting listener, and the setting panel's own views are restyled. Only the
 * "night_theme" id switches the font icons to their white variants and marks the panel's texts and
 * labels as selected. Clearing the group does nothing.
 */
package app.framework.common.ui.reader

import com.meetstory.app.R
import elritix.io.component.widget.RadioGroupLayout

class ThemeRadioListener(val settingView: ReaderSettingView) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, i: Int) {
        // getValue throws NoSuchElementException for a radio id that is missing from themeIds.
        settingView.themeIds.getValue(i).also {
            settingView.settingChangeListener?.onThemeChanged(it)
            if (it == "night_theme") {
                settingView.fontBigImage.setImageResource(R.drawable.ic_reader_font_big_white)
                settingView.fontSmallImage.setImageResource(R.drawable.ic_reader_font_small_white)
            } else {
                settingView.fontBigImage.setImageResource(R.drawable.ic_reader_font_big)
                settingView.fontSmallImage.setImageResource(R.drawable.ic_reader_font_small)
            }
            // Every text and label below is selected for night_theme and unselected for any other
            // theme, so switching back resets them.
            settingView.progressText.isSelected = it == "night_theme"
            settingView.catalogText.isSelected = it == "night_theme"
            settingView.modeText.isSelected = it == "night_theme"
            settingView.settingsText.isSelected = it == "night_theme"
            settingView.sendCommentsText.isSelected = it == "night_theme"

            settingView.brightnessLabel.isSelected = it == "night_theme"
            settingView.themeLabel.isSelected = it == "night_theme"
            settingView.fontLabel.isSelected = it == "night_theme"
            settingView.fontStyleText.isSelected = it == "night_theme"
            settingView.lineLabel.isSelected = it == "night_theme"
            settingView.animationLabel.isSelected = it == "night_theme"
            settingView.fontSystemText.isSelected = it == "night_theme"
            settingView.fontLatoText.isSelected = it == "night_theme"
            settingView.fontLibreText.isSelected = it == "night_theme"
            settingView.autoUnlockText.isSelected = it == "night_theme"
            settingView.paragraphCommentsText.isSelected = it == "night_theme"

            // Font progress is updated last, after the listener has received the new theme.
            ReaderSettingView.applyFontProgress(settingView, it)
        }
    }

    override fun onCheckedCleared() {
    }
}
