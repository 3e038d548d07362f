/*
 * Same as DialogType1's window action dialog, with nothing of its own.
 */
package app.framework.common.view.actiondialog

import android.content.Context

class DialogType3(context: Context) : DialogType1(context)
