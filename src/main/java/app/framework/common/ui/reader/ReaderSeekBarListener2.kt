/*
 * Maps the font size bar's 1-based segment to fontSizes and reports it on both change and
 * selection, so segment 1 gives fontSizes[0].
 */
package app.framework.common.ui.reader

import app.framework.common.widgets.SegmentSeekBar

class ReaderSeekBarListener2(val settingView: ReaderSettingView) : SegmentSeekBar.OnSegmentChangeListener() {

    override fun onSegmentChanged(i: Int) {
        settingView.settingChangeListener?.onFontSizeChanged(
            settingView.fontSizes[i - 1]
        )
    }

    override fun onSegmentSelected(i: Int) {
        settingView.settingChangeListener?.onFontSizeChanged(
            settingView.fontSizes[i - 1]
        )
    }
}
