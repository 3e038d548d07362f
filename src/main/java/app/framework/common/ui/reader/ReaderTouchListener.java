/*
 * Manages a delayed hide task owned by the reader fragment from raw touch actions. A press (action
 * 0, ACTION_DOWN) clears the fragment's handler, and a release or cancel (actions 1 and 3) posts
 * the fragment's hide runnable again. It returns false for every action, so the touched view still
 * handles the event.
 */
package app.framework.common.ui.reader;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderTouchListener implements View.OnTouchListener {
    public final ReaderFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReaderFragment readerFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        int action = motionEvent.getAction();
        // Cancel pending callbacks on touch down; reschedule after 5 minutes on up or cancel.
        if (action != 0) {
            if (action == 1 || action == 3) {
                readerFragment.handler.postDelayed(readerFragment.hideRunnable, 300000);
                return false;
            }
        } else {
            // Passing null clears all callbacks and messages on this handler, not only the hide
            // runnable.
            readerFragment.handler.removeCallbacksAndMessages(null);
            return false;
        }
        return false;
    }

    public ReaderTouchListener(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }
}
