/*
 * Listens for radio-group selections in one of two dialogs, chosen by kind. Kind 0 casts the held
 * fragment to BookReportDialog, and any other kind casts it to LibraryFilterDialog. Both branches
 * end by handing the group and checked id to the analytics auto-track helper. If kind and fragment
 * type disagree, the cast throws ClassCastException on the first selection, not at construction.
 */
package app.framework.common.ui.bookdetail;

import android.widget.RadioGroup;

import app.framework.common.ui.library.dialog.LibraryFilterDialog;

import app.ui.binding.BindingHolder;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CheckedChangeListenerAdapter implements RadioGroup.OnCheckedChangeListener {
    public final androidx.fragment.app.DialogFragment fragment;
    /**
     * 0 selects the report-dialog branch; every other value, negatives included, selects the
     * library-filter branch.
     */
    public final int kind;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.kind) {
            case 0:
                BookReportDialog bookReportDialog = (BookReportDialog) this.fragment;
                BookReportDialog.Companion companion = BookReportDialog.Companion;
                Intrinsics.checkNotNullParameter(bookReportDialog, "this$0");
                // The first selection activates the submit button once.
                if (!bookReportDialog.buttonActivated) {
                    BindingHolder bindingHolder = bookReportDialog.mBinding;
                    // A null binding throws here, before the flag is set and before tracking, so a
                    // later selection tries the activation again.
                    if (bindingHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    bindingHolder.submitButton.setBackgroundResource(R.drawable.button_theme_round_36);
                    bookReportDialog.buttonActivated = true;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
                return;
            default:
                LibraryFilterDialog libraryFilterDialog = (LibraryFilterDialog) this.fragment;
                int i2 = LibraryFilterDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(libraryFilterDialog, "this$0");
                // Only the two known ids reach the callback: "all" passes 0 and "updated today"
                // passes 1. Any other checked id, including -1 when the group is cleared, skips
                // the callback but still runs the calls below.
                if (i != R.id.dialog_library_more_all) {
                    if (i == R.id.dialog_library_more_updated_today) {
                        libraryFilterDialog.onFilterSelected.invoke(1);
                    }
                } else {
                    libraryFilterDialog.onFilterSelected.invoke(0);
                }
                libraryFilterDialog.y(false, false);
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
                return;
        }
    }

    public CheckedChangeListenerAdapter(androidx.fragment.app.DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
