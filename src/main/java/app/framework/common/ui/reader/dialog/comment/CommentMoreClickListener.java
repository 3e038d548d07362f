/*
 * Runs the action chosen from a comment's overflow popup. When the stored author id equals the
 * current user id from RepositoryProvider, it shows a two-button delete confirmation; otherwise it
 * shows a block-user confirmation. In both cases it then dismisses the dialog's popup and reports
 * the click to Sensors analytics. The dialog and the comment and reply indices go unchanged to the
 * confirm callbacks.
 */
package app.framework.common.ui.reader.dialog.comment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.settings.CommonTwoDialog;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightPopup;

import kotlin.text.Regex;

public final class CommentMoreClickListener implements View.OnClickListener {
    public final CommentsListDialog dialog;
    /**
     * Author id of the comment or reply. It is compared with the current user's id to pick the
     * action, and is passed as text to the block callback.
     */
    public final int userId;
    /**
     * Positions passed through unchanged, together with the dialog, to whichever confirm callback
     * is built.
     */
    public final int commentIndex;
    public final int replyIndex;

    public CommentMoreClickListener(int userId, CommentsListDialog commentsListDialog, int commentIndex, int replyIndex) {
        this.userId = userId;
        this.dialog = commentsListDialog;
        this.commentIndex = commentIndex;
        this.replyIndex = replyIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int userId = this.userId;
        CommentsListDialog commentsListDialog = this.dialog;
        int commentIndex = this.commentIndex;
        int replyIndex = this.replyIndex;
        Regex regex = CommentsListDialog.REGEX;
        Intrinsics.checkNotNullParameter(commentsListDialog, "this$0");
        // A matching user id offers deletion, any other offers blocking the author.
        if (userId == RepositoryProvider.INSTANCE.getUserId()) {
            CommonTwoDialog.DialogFactory dialogFactory = CommonTwoDialog.DialogFactory;
            String title = commentsListDialog.getString(R.string.comment_delete_title);
            String desc = commentsListDialog.getString(R.string.comment_delete_desc);
            String deleteText = commentsListDialog.getString(R.string.delete_cap);
            // The delete label goes in the fourth position, and setOnRightClick below wires the
            // right button to the callback that receives the dialog and both indices.
            CommonTwoDialog newInstance = CommonTwoDialog.DialogFactory.newInstance(title, desc, null, deleteText, R.drawable.bg_stroke_605c64_20);
            newInstance.setOnRightClick(new CommentsListDialog$showMoreTips$1$1$1(commentsListDialog, commentIndex, replyIndex));
            FragmentManager childFragmentManager = commentsListDialog.getChildFragmentManager();
            newInstance.showDialog(childFragmentManager, "DetailDeleteCommentDialog");
        } else {
            // The block callback receives the author id as a decimal string, for example 1024
            // becomes "1024".
            String blockedUserId = String.valueOf(userId);
            String blockTitle = commentsListDialog.getString(R.string.dialog_block_title);
            Intrinsics.checkNotNullExpressionValue(blockTitle, "getString(R.string.dialog_block_title)");
            String blockDesc = commentsListDialog.getString(R.string.dialog_block_desc);
            Intrinsics.checkNotNullExpressionValue(blockDesc, "getString(R.string.dialog_block_desc)");
            String negativeText = commentsListDialog.getString(R.string.cancel_cap);
            String positiveText = commentsListDialog.getString(R.string.confirm_cap);
            NormalDialog normalDialog = new NormalDialog();
            Bundle bundle = new Bundle();
            // The four labels travel to NormalDialog as fragment arguments under these keys.
            bundle.putString("dia_title", blockTitle);
            bundle.putString("dia_desc", blockDesc);
            bundle.putString("dia_negative", negativeText);
            bundle.putString("dia_positive", positiveText);
            normalDialog.setArguments(bundle);
            // Only the positive button gets a listener here, and no callback is set for cancel.
            normalDialog.positiveListener = new CommentsListDialog$showBlockDialog$1(commentsListDialog, commentIndex, replyIndex, blockedUserId);
            FragmentManager childFragmentManager = commentsListDialog.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            normalDialog.showDialog(childFragmentManager, null);
        }
        // The popup is dismissed after either dialog is shown, and a null popup is skipped.
        HighlightPopup moreTips = commentsListDialog.moreTips;
        if (moreTips != null) {
            moreTips.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
