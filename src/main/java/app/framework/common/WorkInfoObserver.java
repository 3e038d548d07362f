/*
 * Observes a background work item and, once it reaches SUCCEEDED, passes the stored tag and the
 * app's action configuration to the fragment's handlePage. Other states, including failure and
 * cancellation, change nothing.
 */
package app.framework.common;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import model.PageConfig;

import kotlin.jvm.internal.Intrinsics;

public final class WorkInfoObserver implements Observer {

    public final ActionDialogDelegateFragment fragment;
    public final String tag;

    public WorkInfoObserver(ActionDialogDelegateFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onChanged(Object t) {
        ActionDialogDelegateFragment this$0 = this.fragment;
        String tag = this.tag;
        WorkInfo workInfo = (WorkInfo) t;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WorkInfo.State state = workInfo.getState();
        if (state == WorkInfo.State.SUCCEEDED) {
            PageConfig config = this$0.get_app().getActionConfig();
            // If there is no action configuration, handling is skipped, so a success without a
            // config has no effect.
            if(config != null)
                this$0.handlePage(tag, config);
        }
    }
}
