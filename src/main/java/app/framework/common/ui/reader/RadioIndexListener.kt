/*
 * Passes the checked radio id's position in lineIds to onLineChanged. An id that is not in the
 * list is passed on as -1.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class RadioIndexListener(val settingView: ReaderSettingView) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, i: Int) {
        settingView.lineIds.indexOf(i).also {
            settingView.settingChangeListener?.onLineChanged(it)
        }
    }

    override fun onCheckedCleared() {
    }
}
