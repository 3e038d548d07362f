/*
 * Passes the checked radio id's position in animationIds to onAnimationChanged, and an unlisted id
 * gives -1. Clearing the group does nothing.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class RadioValueListener(val settingView: ReaderSettingView) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, i: Int) {
        settingView.animationIds.indexOf(i).also {
            settingView.settingChangeListener?.onAnimationChanged(it)
        }
    }

    override fun onCheckedCleared() {
    }
}
