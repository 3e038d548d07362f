package app.framework.common.ui.reader

import android.widget.SeekBar

/** The chapter progress bar: the place shows while dragging, and the reader moves there when it is let go. */
class ProgressSeekBarListener(private val settingView: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) settingView.progressText.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        settingView.menuEventListener?.onProgressChanged(seekBar.progress)
    }
}
