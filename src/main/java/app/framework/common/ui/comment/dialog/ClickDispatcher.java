/*
 * Routes clicks through one listener: the constructor stores a target object and an integer type,
 * and onClick picks a branch by that type, casts the target to the class that branch expects and
 * acts on it. Types 0 to 21 each have their own branch and every other value falls to the
 * action-dialog branch, so type and target must be paired correctly or the cast throws a
 * ClassCastException. Most branches end by passing the clicked view to the analytics helper; types
 * 3, 5, 18 and 19 instead hand the target and view to a static method on the target's class and
 * make no tracking call here.
 */
package app.framework.common.ui.comment.dialog;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.help.FeedBackActivity;
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem;
import app.framework.common.ui.home.tag.FilterLayout;
import app.framework.common.ui.language.dialog.LanguageSelectDialog;
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog;
import app.framework.common.ui.message.NotificationFragment;
import app.framework.common.ui.message.NotificationItem;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.profile.nickname.NickNameFragment;
import app.framework.common.ui.ranking.RankingFragment;
import app.framework.common.ui.reader.BatchSubscribeFragment;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reader.dialog.end.RateDialog;
import app.framework.common.ui.rewards.epoxy.MissionAdItem;
import app.framework.common.ui.settings.AboutFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.share.ShareDialogFragment;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.ActionDialogFragment;
import app.framework.common.widgets.DefaultStateHelper;

import app.model.ExtendBookShelf;

import app.ui.binding.BatchSubscribeBinding;
import app.ui.binding.RateDialogBinding;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.viewbinding.ViewBinding;

import group.deny.app.analytics.EventLogger;
import group.deny.app.util.ShareHelper;

import kotlin.text.Regex;

import domain.ActionDialogData;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the onClick branch; it is fixed at construction, so one listener always runs the
     * same branch.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to; for example type 2 needs a
     * GiftWallFragment and any unlisted type needs an ActionDialogFragment.
     */
    public final Object target;

    /**
     * The target comes first and the type second, the reverse of the field order.
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                CommentReportDialog commentReportDialog = (CommentReportDialog) this.target;
                CommentReportDialog.Companion reportCompanion = CommentReportDialog.Companion;
                Intrinsics.checkNotNullParameter(commentReportDialog, "this$0");
                // The dialog is dismissed before the click is tracked; no other state is changed.
                commentReportDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                int a = DiscoverFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                // A fresh language dialog is created on every click and shown through the
                // fragment's child fragment manager under a fixed tag.
                new LanguageSelectDialog().show(discoverFragment.getChildFragmentManager(), "LanguageSelectDialog");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 2:
                GiftWallFragment giftWallFragment = (GiftWallFragment) this.target;
                GiftWallFragment.Companion giftWallCompanion = GiftWallFragment.Companion;
                Intrinsics.checkNotNullParameter(giftWallFragment, "this$0");
                // Asks the gift wall view model to load again with the argument 0.
                giftWallFragment.getViewModel().load(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 3:
                // The activity's static handler receives the target and the view; no tracking call
                // is made in this branch.
                FeedBackActivity.onFeedbackClick((FeedBackActivity) this.target, v);
                return;
            case 4:
                BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) this.target;
                int a2 = BookChannelFreeItem.CLASS_INIT;
                Intrinsics.checkNotNullParameter(bookChannelFreeItem, "this$0");
                Function4 bookClickCallback = bookChannelFreeItem.bookClickListener;
                // The book click callback is optional; when it is unset the click is only tracked.
                // When set it receives the book, its recommend data, that data's position and the
                // sensor data, in that order.
                if (bookClickCallback != null) {
                    bookClickCallback.invoke(bookChannelFreeItem.getBook(), bookChannelFreeItem.getRecommend(), bookChannelFreeItem.getRecommend().position, bookChannelFreeItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 5:
                FilterLayout.onViewClicked((FilterLayout) this.target, v);
                return;
            case 6:
                LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
                int i4 = LibraryBookInfoDialog.CLASS_INIT;
                Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
                ExtendBookShelf extendBookShelf = libraryBookInfoDialog.bookShelf;
                // The book action runs only when a shelf entry is attached, but the dialog is
                // dismissed either way.
                if (extendBookShelf != null) {
                    libraryBookInfoDialog.onBookAction.invoke(extendBookShelf);
                }
                libraryBookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 7:
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                NotificationFragment.Companion notificationCompanion = NotificationFragment.Companion;
                Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
                DefaultStateHelper defaultStateHelper = notificationFragment.mStateHelper;
                // An unset state helper throws an uninitialized-property error naming
                // mStateHelper, so neither loading nor refresh starts.
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                // The loading state is shown first, then the view model refresh is requested.
                defaultStateHelper.showLoading();
                notificationFragment.getViewModel().refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 8:
                NotificationItem notificationItem = (NotificationItem) this.target;
                Intrinsics.checkNotNullParameter(notificationItem, "this$0");
                // Clicks outside edit mode are only tracked. In edit mode the listener gets the
                // notification id and the negated current flag, so a selected item asks to be
                // deselected and an unselected one to be selected; an unset listener throws.
                if (notificationItem.editMode) {
                    Function2 viewModelAction = notificationItem.onSelectedChange;
                    if (viewModelAction == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedListener");
                        throw null;
                    }
                    viewModelAction.invoke(notificationItem.getNotification().id, Boolean.valueOf(!notificationItem.selected));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 9:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                ProfileFragment.Companion profileCompanion = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // getActivity can return null once the fragment is detached, so back is pressed
                // only when an activity is present; the click is tracked either way.
                ComponentActivity activity = profileFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 10:
                NickNameFragment nickNameFragment = (NickNameFragment) this.target;
                int i8 = NickNameFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(nickNameFragment, "this$0");
                ComponentActivity activity2 = nickNameFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 11:
                RankingFragment rankingFragment = (RankingFragment) this.target;
                RankingFragment.Companion rankingCompanion = RankingFragment.Companion;
                Intrinsics.checkNotNullParameter(rankingFragment, "this$0");
                // Reloads for the fragment's current ranking type.
                rankingFragment.getViewModel().load(rankingFragment.getRankingType());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 12:
                BatchSubscribeFragment batchSubscribeFragment = (BatchSubscribeFragment) this.target;
                int i10 = BatchSubscribeFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(batchSubscribeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The clicked view itself is passed on as the tab to select, which is why it is
                // null-checked first.
                batchSubscribeFragment.selectTab(v);
                ViewBinding viewBinding = batchSubscribeFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((BatchSubscribeBinding) viewBinding).loadingView.setVisibility(0);
                batchSubscribeFragment.getViewModel().load(50);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 13:
                ReaderSettingView readerSettingView = (ReaderSettingView) this.target;
                int i11 = ReaderSettingView.defaultLineIndex;
                Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
                ReaderSettingView.MenuEventListener menuEventListener = readerSettingView.menuEventListener;
                // The menu listener is optional; with none set the click is only tracked.
                if (menuEventListener != null) {
                    menuEventListener.onSettingClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 14:
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.target;
                Regex regex = CommentsListDialog.COMMENT_REGEX;
                Intrinsics.checkNotNullParameter(commentsListDialog, "this$0");
                commentsListDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 15:
                RateDialog rateDialog = (RateDialog) this.target;
                RateDialog.Companion rateCompanion = RateDialog.Companion;
                Intrinsics.checkNotNullParameter(rateDialog, "this$0");
                RateDialogBinding rateDialogBinding = rateDialog.mBinding;
                if (rateDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The binding must be set or an uninitialized-property error naming mBinding is
                // thrown; the rating view is stopped before the dialog is dismissed.
                rateDialogBinding.ratingView.stop();
                rateDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 16:
                MissionAdItem missionAdItem = (MissionAdItem) this.target;
                int i13 = MissionAdItem.CLASS_INIT;
                Intrinsics.checkNotNullParameter(missionAdItem, "this$0");
                // Only ads whose status is 1 or 2 reach the click callback; any other status, or
                // an unset callback, leaves just the tracking call.
                if (missionAdItem.getAd().status == 1 || missionAdItem.getAd().status == 2) {
                    Function1 booleanCallback = missionAdItem.onAdClick;
                    if (booleanCallback != null) {
                        booleanCallback.invoke(missionAdItem.getAd());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 17:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                int i14 = AboutFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                ComponentActivity activity3 = aboutFragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 18:
                // Delegates to the fragment's static handler; this branch makes no tracking call.
                BindEmailOrForgotPwdFragment.onSetPwdClick((BindEmailOrForgotPwdFragment) this.target, v);
                return;
            case 19:
                // Same pattern as type 18: a static handler on the fragment takes the target and
                // the view.
                ChangeEmailFragment.onViewClicked((ChangeEmailFragment) this.target, v);
                return;
            case 20:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) this.target;
                ShareDialogFragment.Companion shareCompanion = ShareDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
                // The dialog is dismissed first, then the share is built from its title, the
                // string held by shareText, the link and the image URL; the title is null-checked
                // and throws if missing.
                shareDialogFragment.dismiss();
                Context requireContext = shareDialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String title = shareDialogFragment.getTitle();
                Intrinsics.checkNotNullExpressionValue(title, "title");
                ShareHelper.share(requireContext, title, (String) shareDialogFragment.shareText.getValue(), shareDialogFragment.getLink(), shareDialogFragment.getImageUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 21:
                MenuDialog menuDialog = (MenuDialog) this.target;
                int i16 = MenuDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                Function1 booleanCallback2 = menuDialog.onActionSelected;
                if (booleanCallback2 != null) {
                    // REFRESH is sent to the action callback when one is set, and the menu is
                    // dismissed either way.
                    booleanCallback2.invoke(Action.REFRESH);
                }
                menuDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                // Every type not listed above, including negative values, lands here.
                ActionDialogFragment actionDialogFragment = (ActionDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
                actionDialogFragment.handleClick(v);
                ActionDialogData actionDialogData = actionDialogFragment.getDialogData();
                if (actionDialogData != null) {
                    // The dialog handles the click first; a report is sent only when dialog data
                    // exists, with the id as text, the fixed value "2" and the title, page and
                    // source.
                    EventLogger.reportClick(String.valueOf(actionDialogData.id), "2", actionDialogData.title, actionDialogData.page, actionDialogData.source);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
