/*
 * Handles the report entry of a comment's overflow popup. It passes a task built from the dialog
 * and the comment id to the dialog's launch method, dismisses the popup if one exists, and reports
 * the click to analytics.
 */
package app.framework.common.ui.reader.dialog.comment;

import android.view.View;

import app.framework.common.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightPopup;

import kotlin.text.Regex;

public final class CommentReportClickListener implements View.OnClickListener {
    public final CommentsListDialog dialog;
    public final int commentId;

    public CommentReportClickListener(CommentsListDialog commentsListDialog, int commentId) {
        this.dialog = commentsListDialog;
        this.commentId = commentId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentsListDialog commentsListDialog = this.dialog;
        int commentId = this.commentId;
        Regex regex = CommentsListDialog.REGEX;
        Intrinsics.checkNotNullParameter(commentsListDialog, "this$0");
        // The two null arguments are passed as they are. The comment id is captured by the task
        // created here, so each listener reports its own comment.
        commentsListDialog.launch(null, null, new CommentsListDialog$showCommentReportDialog$1(commentsListDialog, commentId));
        HighlightPopup moreTips = commentsListDialog.moreTips;
        if (moreTips != null) {
            moreTips.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
