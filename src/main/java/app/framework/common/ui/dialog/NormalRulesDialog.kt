package app.framework.common.ui.dialog

/**
 * A dialog of rules; its close button dismisses it (ViewClickListener case 2).
 */
class NormalRulesDialog : BaseDialogFragment()
