/*
 * Dialog button listener that marks the fragment as reset-requested, asks the view model to
 * refresh with true, then shows the loading state and reports the click.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import app.framework.common.widgets.DefaultStateHelper;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderResetClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is set before refresh starts, so it is in place for anything refresh triggers
        // synchronously.
        fragment.resetRequested = true;
        fragment.getViewModel().refresh(true);
        DefaultStateHelper defaultStateHelper = fragment.stateHelper;
        // Without a state helper, the flag and the refresh have already happened, but the loading
        // view is not shown and the click is not reported; an uninitialized-property exception
        // naming mStateHelper is thrown instead.
        if (defaultStateHelper != null) {
            defaultStateHelper.showLoading();
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
        throw null;
    }

    public ReaderResetClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
