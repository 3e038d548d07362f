/*
 * Touch listener for the search hint view that hides the soft keyboard when a gesture ends, but
 * only when the hosting activity is a SearchActivity.
 */
package app.framework.common.ui.search.hint;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.framework.common.ui.search.SearchActivity;

public final class SearchHintTouchListener implements View.OnTouchListener {
    public final SearchHintFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Fragment fragment = this.fragment;
        // 1 is the "up" action of the touch gesture
        if (motionEvent.getAction() == 1) {
            FragmentActivity activity = fragment.requireActivity();
            if (activity != null && activity instanceof SearchActivity) {
                ((SearchActivity) activity).hideKeyboard();
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own scrolling and click
        // handling still receive every event.
        return false;
    }

    public SearchHintTouchListener(SearchHintFragment searchHintFragment) {
        this.fragment = searchHintFragment;
    }
}
