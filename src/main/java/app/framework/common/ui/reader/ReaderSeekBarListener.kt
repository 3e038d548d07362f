/*
 * Forwards user drags on a reader settings seek bar to the settings change listener and reports
 * each finished drag to the Sensors Data auto-track helper.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ReaderSeekBarListener(private val settingView: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by code is ignored. The listener gets the brightness seek bar's progress,
        // not the progress argument, and nothing happens when no listener is set.
        if (fromUser) settingView.run {
            settingChangeListener?.onAutoUnlockChanged(false, brightnessSeekBar.progress)
        }

		}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
