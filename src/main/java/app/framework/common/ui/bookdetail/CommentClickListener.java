/*
 * Routes a click on a comment row to one of two fragments. When the case id is zero, the tap on
 * the book detail screen first passes through the fragment's login check, which carries a callback
 * built for the comment position, and then removes any highlight overlay. Every other id hands the
 * fragment, position and view to CommentFloatFragment.handleClick.
 */
package app.framework.common.ui.bookdetail;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.framework.common.BaseFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.Highlight;

/**
 * Both constructor values are fixed for the listener's lifetime, so the same instance always takes
 * the same branch for the same row.
 */
public final class CommentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means the fragment is a BookDetailFragment, and any other
     * value means it is a CommentFloatFragment. The cast fails at click time if the pair does not
     * match.
     */
    public final int caseId;
    public final Fragment fragment;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        if (i == 0) {
            BookDetailFragment bookDetailFragment = (BookDetailFragment) this.fragment;
            int commentPosition = this.position;
            BookDetailFragment.Companion companion = BookDetailFragment.Companion;
            Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
            BaseFragment.checkLogin(bookDetailFragment, 665, null, new BookDetailFragment$showCommentReportDialog$1(bookDetailFragment, commentPosition), 2, null);
            Highlight highlight = bookDetailFragment.highlight;
            if (highlight != null) {
                highlight.remove();
            }
        } else {
            // Returns early, so this path never reaches the analytics tracking call below.
            CommentFloatFragment.handleClick((CommentFloatFragment) this.fragment, this.position, view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The second argument is the position and the third is the case id.
     */
    public CommentClickListener(Fragment fragment, int i, int i2) {
        this.caseId = i2;
        this.fragment = fragment;
        this.position = i;
    }
}
