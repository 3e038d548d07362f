/*
 * Enables the comment report dialog's submit button as soon as any radio option in its group is
 * checked, then records the change with the analytics helper.
 */
package app.framework.common.ui.comment.dialog;

import android.widget.RadioGroup;

import app.ui.binding.ReportDialogBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CommentReportDialog dialog;

    public RadioCheckListener(CommentReportDialog commentReportDialog) {
        this.dialog = commentReportDialog;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        CommentReportDialog commentReportDialog = this.dialog;
        CommentReportDialog.Companion companion = CommentReportDialog.Companion;
        Intrinsics.checkNotNullParameter(commentReportDialog, "this$0");
        ReportDialogBinding reportDialogBinding = commentReportDialog.mBinding;
        // The dialog's binding must be set; otherwise an uninitialized-property error naming
        // mBinding is thrown and the button is left alone.
        if (reportDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Nothing here disables the button again, so once any option is chosen it stays enabled.
        reportDialogBinding.submitButton.setEnabled(true);
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }
}
