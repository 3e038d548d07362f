/*
 * Callback object that holds one captured target in $feedbackId and implements several unrelated
 * listener interfaces. Only onMenuItemClick and onItemChildClick look at kind. Menu kind 1 handles
 * the login-email skip and any other kind goes to the external web fragment. Child-click kind 0
 * previews feedback images and any other kind toggles a reading preference. Every other method
 * ignores kind and casts the target to the one type it needs: an event store, a batch-subscribe
 * log fragment, a topic string, a Function3, an h8.a_2 or the mine fragment. If the target has the
 * wrong type for the method called, the cast throws ClassCastException.
 */
package app.framework.common.ui.feedback.user;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.feedback.preview.PreviewActivity;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment;
import app.framework.common.ui.web.ExternalWebFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicOperation;
import com.google.firebase.messaging.TopicsSubscriber;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.LoginEmailBinding;

import group.deny.app.util.ViewUtils;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.model.BatchSubscribeDetail;
import app.model.BookExtension;
import app.model.MotionMenu;
import app.model.UserFeed;

import navigation.LoginChecker;

import oc.h_2;

import preference.PreferenceItem;

public final class UserFeedbackCallbacks implements BaseQuickAdapter.OnItemChildClickListener, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener, h_2, BaseQuickAdapter.RequestLoadMoreListener, SQLiteEventStore.Function, j8.a_2, SuccessContinuation {
    /**
     * Captured target. Its runtime type must match the interface method that is called, because
     * every method casts it without checking.
     */
    public final Object $feedbackId;

    /**
     * Chooses a branch only in onMenuItemClick and onItemChildClick.
     */
    public final int kind;

    public UserFeedbackCallbacks(Object obj, int i) {
        this.kind = i;
        this.$feedbackId = obj;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.$feedbackId;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        Objects.requireNonNull(eventStore);
        // Handles each remaining row in turn. It records one dropped-event entry with reason
        // MESSAGE_TOO_OLD, taking the int from column 0 and the string from column 1. The function
        // then returns null.
        while (cursor.moveToNext()) {
            eventStore.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void onLoadMoreRequested() {
        BatchSubscribeLogFragment batchSubscribeLogFragment = (BatchSubscribeLogFragment) this.$feedbackId;
        BatchSubscribeLogFragment.Companion companion = BatchSubscribeLogFragment.Companion;
        Intrinsics.checkNotNullParameter(batchSubscribeLogFragment, "this$0");
        List<BatchSubscribeDetail> data = batchSubscribeLogFragment.getAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
        // The number of items already loaded is passed to loadMore. For example, with 20 rows
        // shown it calls loadMore(20).
        batchSubscribeLogFragment.getViewModel().loadMore(data.size());
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 1:
                LoginEmailFragment loginEmailFragment = (LoginEmailFragment) this.$feedbackId;
                int i = LoginEmailFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(loginEmailFragment, "this$0");
                // Only the skip item hides the email view, calls U() on the activity's fragment
                // manager and runs the skip callback. Every item is still tracked and reported as
                // handled.
                if (menuItem.getItemId() == R.id.login_skip) {
                    ViewBinding binding = loginEmailFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ViewUtils.setVisible(((LoginEmailBinding) binding).emailView, false);
                    loginEmailFragment.requireActivity().getSupportFragmentManager().U();
                    Function0<Unit> function0 = loginEmailFragment.skipCallback;
                    // skipCallback is optional. When it is null, nothing is called.
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                return true;
            default:
                // Every kind other than 1 passes the item to ExternalWebFragment and reports the
                // click as handled.
                ExternalWebFragment.handleMenuItem((ExternalWebFragment) this.$feedbackId, menuItem);
                return true;
        }
    }

    @Override
    public final Task then(Object obj) {
        String str = (String) this.$feedbackId;
        TopicsSubscriber topicsSubscriber = (TopicsSubscriber) obj;
        com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.p;
        Objects.requireNonNull(topicsSubscriber);
        // Schedules a topic operation of type "U" for the captured topic string. It then starts a
        // topics sync if one is needed, and returns the scheduled task.
        Task<Void> task = topicsSubscriber.scheduleTopicOperation(new TopicOperation("U", str));
        topicsSubscriber.startTopicsSyncIfNecessary();
        return task;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        Function3 function3 = (Function3) this.$feedbackId;
        Intrinsics.checkNotNullParameter(function3, "$tmp0");
        // Adapts a Kotlin three-argument function to this interface and casts its result to
        // BookExtension.
        return (BookExtension) function3.invoke(obj, obj2, obj3);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int id;
        switch (this.kind) {
            case 0:
                UserFeedBackFragment userFeedBackFragment = (UserFeedBackFragment) this.$feedbackId;
                UserFeedBackFragment.Companion feedbackCompanion = UserFeedBackFragment.Companion;
                Intrinsics.checkNotNullParameter(userFeedBackFragment, "this$0");
                // The clicked row's image list is read before the view is checked, so i must be a
                // valid position in the adapter.
                List<String> list = ((UserFeed) userFeedBackFragment.feedAdapter.getData().get(i)).feedImages;
                if (view != null) {
                    id = view.getId();
                } else {
                    // A null view maps to id 0. That matches none of the image ids, so the method
                    // returns early.
                    id = 0;
                }
                int i2 = R.id.user_feed_img_one;
                if (id != i2) {
                    // Only the four image views go on. Any other child click is ignored.
                    if (!(id == R.id.user_feed_img_two || id == R.id.user_feed_img_three || id == R.id.user_feed_img_four)) {
                        return;
                    }
                }
                // Each image view opens the preview at its own index: image one at 0, two at 1,
                // three at 2 and four at 3.
                if (id == i2) {
                    PreviewActivity.Companion preview = PreviewActivity.Companion;
                    Context requireContext = userFeedBackFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    preview.start(requireContext, userFeedBackFragment.toImageList(list), 0);
                } else if (id == R.id.user_feed_img_two) {
                    PreviewActivity.Companion preview = PreviewActivity.Companion;
                    Context requireContext2 = userFeedBackFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    preview.start(requireContext2, userFeedBackFragment.toImageList(list), 1);
                } else if (id == R.id.user_feed_img_three) {
                    PreviewActivity.Companion preview = PreviewActivity.Companion;
                    Context requireContext3 = userFeedBackFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    preview.start(requireContext3, userFeedBackFragment.toImageList(list), 2);
                } else if (id == R.id.user_feed_img_four) {
                    PreviewActivity.Companion preview = PreviewActivity.Companion;
                    Context requireContext4 = userFeedBackFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                    preview.start(requireContext4, userFeedBackFragment.toImageList(list), 3);
                }
                return;
            default:
                ReadingPreferenceFragment readingPreferenceFragment = (ReadingPreferenceFragment) this.$feedbackId;
                ReadingPreferenceFragment.Companion preferenceCompanion = ReadingPreferenceFragment.Companion;
                Intrinsics.checkNotNullParameter(readingPreferenceFragment, "this$0");
                if (view.getId() == R.id.iv_preferred) {
                    ((PreferenceItem) readingPreferenceFragment.getPreferenceAdapter().getData().get(i)).preferred = ((PreferenceItem) readingPreferenceFragment.getPreferenceAdapter().getData().get(i)).preferred == 0 ? 1 : 0;
                    readingPreferenceFragment.getPreferenceAdapter().notifyItemChanged(i);
                    return;
                }
                return;
        }
    }

    @Override
    public final void b(Bundle bundle) {
        ((h8.a_2) this.$feedbackId).a.b(bundle);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MineFragment mineFragment = (MineFragment) this.$feedbackId;
        int i2 = MineFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(mineFragment, "this$0");
        Object obj = baseQuickAdapter.getData().get(i);
        // Only MotionMenu entries respond. Items of any other type in the list are ignored.
        if (obj instanceof MotionMenu) {
            LoginChecker loginChecker = new LoginChecker();
            Context requireContext = mineFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Opens the menu entry's deep link through LoginChecker, with "mine" as the source
            // label.
            LoginChecker.openLink(loginChecker, requireContext, ((MotionMenu) obj).deepLink, "mine", null, 8);
        }
    }
}
