/*
 * Reacts to a radio group change on the settings screen by launching handleCheckedChange in the
 * fragment's lifecycleScope, so the work is cancelled when the fragment's lifecycle ends, and then
 * reports the change to the analytics auto-track helper.
 */
package app.framework.common.ui.settings

import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class RadioCheckListener(private val fragment: SettingsFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        fragment.lifecycleScope.launch {
            handleCheckedChange(group, fragment)
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
