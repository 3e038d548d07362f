package app.framework.common.ui.main

import androidx.fragment.app.DialogFragment

/**
 * The premium daily reward's success dialog; its close button dismisses it (ActionClickListener
 * case 10).
 */
class VipDailyRewardSuccessfulDialog : DialogFragment() {
    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
