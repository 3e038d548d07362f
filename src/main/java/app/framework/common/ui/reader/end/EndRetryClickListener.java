/*
 * Retry handler for the end page. It asks the fragment's view model to reload, switches the
 * fragment's state helper to its loading view, and records the click for analytics.
 */
package app.framework.common.ui.reader.end;

import android.view.View;

import app.framework.common.widgets.DefaultStateHelper;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class EndRetryClickListener implements View.OnClickListener {
    public final EndFragment fragment;

    public EndRetryClickListener(EndFragment endFragment) {
        this.fragment = endFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EndFragment endFragment = this.fragment;
        EndFragment.Companion companion = EndFragment.Companion;
        Intrinsics.checkNotNullParameter(endFragment, "this$0");
        // The reload is requested before the state check, so it still happens when mStateHelper is
        // unset and the method then throws.
        endFragment.getViewModel().refresh();
        DefaultStateHelper defaultStateHelper = endFragment.mStateHelper;
        if (defaultStateHelper != null) {
            defaultStateHelper.showLoading();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
        throw null;
    }
}
