/*
 * Routes clicks from many screens through one listener class. The constructor pairs a target
 * object with an integer kind, and onClick switches on that kind, casts the target to the type
 * that case expects and runs that screen's action. The actions include refreshing view models,
 * finishing or backing out of activities, dismissing dialogs, invoking optional item callbacks and
 * opening the service terms page. Most branches end by passing the view to the analytics
 * auto-track helper, while kinds 3 and 16 hand the view to a static method on their target and do
 * no tracking here.
 */
package app.framework.common.ui.bookdetail.topfans;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.framework.common.ui.feedback.detail.FeedBackDetailFragment;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.help.FeedBackActivity;
import app.framework.common.ui.home.epoxy_models.BookGridItem;
import app.framework.common.ui.home.epoxy_models.TitleItem;
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog;
import app.framework.common.ui.library.ViewModelTask;
import app.framework.common.ui.message.NotificationFragment;
import app.framework.common.ui.payment.epoxy_models.PaymentSkuDialogItem;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.ranking.RankingFragment;
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItem;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.search.hint.SearchHintViewModel;
import app.framework.common.ui.settings.AboutFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.share.ShareDialogFragment;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.ExternalWebActivity;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.ActionDialog;
import app.framework.common.view.actiondialog.DefaultActionDialog;
import app.framework.common.widgets.DefaultStateHelper;

import kotlin.jvm.functions.Function4;
import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.model.ExtendBookShelf;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import group.deny.app.analytics.EventLogger;


import domain.ActionDialogData;

import config.ServiceUrls;

/**
 * Shared click listener; {@code kind} selects which screen's handler runs on {@code target}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; each value from 0 to 18 picks one case below, and every other value
     * falls through to the DefaultActionDialog branch.
     */
    public final int kind;
    /**
     * Owner of the handler; its runtime type must be the one the kind's case casts to, or onClick
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Zero constant used only by kind 5's length test, so that test amounts to url.length() >
        // 0.
        int i = 0;
        // Each case returns on its own, so no case falls through to the next.
        switch (kind) {
            // Retry for the fan ranking, which asks the fragment's view model to refresh.
            case 0:
                {
                    TopFansFragment fragment = (TopFansFragment) this.target;
                    TopFansFragment.Companion companion = TopFansFragment.Companion;
                    // Each branch checks the cast target with the Kotlin null intrinsic, which
                    // throws when the listener was built with a null target.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            // Kinds 1, 2 and 9 close the host activity with ActivityCompat.finishAfterTransition,
            // which plays any shared-element exit transition before finishing.
            case 1:
                {
                    Fragment fragment = (FeedBackDetailFragment) this.target;
                    FeedBackDetailFragment.Companion companion = FeedBackDetailFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ActivityCompat.finishAfterTransition(fragment.requireActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 2:
                {
                    // Same close-activity action as kind 1, for the gift wall.
                    Fragment fragment = (GiftWallFragment) this.target;
                    GiftWallFragment.Companion companion = GiftWallFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ActivityCompat.finishAfterTransition(fragment.requireActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            // Delegates to the activity's static handler with the view; this branch makes no
            // auto-track call.
            case 3:
                FeedBackActivity.onContactClick((FeedBackActivity) this.target, view);
                return;
            case 4:
                {
                    BookGridItem item = (BookGridItem) this.target;
                    int flag = BookGridItem.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(item, "this$0");
                    Function4 callback = item.onBookClick;
                    // The book callback is optional, and when it is unset the click is only
                    // tracked.
                    if (callback != null) {
                        // Passes the book, its recommendation, the recommendation's link and the
                        // sensor data, in that order.
                        callback.invoke(item.getBook(), item.getRecommend(), item.getRecommend().link, item.getSensorData());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 5:
                {
                    TitleItem item = (TitleItem) this.target;
                    int titleFlag = TitleItem.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(item, "this$0");
                    // Worked example: link "/list" with name "Top Picks" becomes
                    // "/list?name=Top%20Picks", and "/list?tab=1" becomes
                    // "/list?tab=1&name=Top%20Picks"; an empty link is passed on unchanged with no
                    // name added.
                    String url = item.getRecommend().link;
                    if ((url.length() > 0 ? 1 : i) != 0) {
                        // The separator is '&' when the check on '?' is true, and '?' otherwise.
                        // The name is appended URL-encoded.
                        url = new StringBuilder(url).append(url.contains("?") ? "&" : "?").append("name=")
                                .append(Uri.encode(item.getRecommend().name)).toString();
                    }
                    // The optional title callback receives the url, extended or not.
                    kotlin.jvm.functions.Function1 callback = item.onTitleClick;
                    if (callback != null) {
                        callback.invoke(url);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 6:
                {
                    LibraryBookInfoDialog dialog = (LibraryBookInfoDialog) this.target;
                    int flag = LibraryBookInfoDialog.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    ExtendBookShelf bookShelf = dialog.bookShelf;
                    // The book action runs only when a shelf entry is set, but the dialog is
                    // dismissed either way.
                    if (bookShelf != null) {
                        dialog.onBookAction.invoke(bookShelf);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 7:
                {
                    NotificationFragment fragment = (NotificationFragment) this.target;
                    NotificationFragment.Companion companion = NotificationFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    DefaultStateHelper stateHelper = fragment.mStateHelper;
                    // The helper is a late-initialised property, so clicking before it is set
                    // throws UninitializedPropertyAccessException and nothing is refreshed.
                    if (stateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    // The loading state is shown before the refresh is requested.
                    stateHelper.showLoading();
                    fragment.getViewModel().refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 8:
                {
                    PaymentSkuDialogItem item = (PaymentSkuDialogItem) this.target;
                    int flag = PaymentSkuDialogItem.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(item, "this$0");
                    BooleanCallback callback = item.onSkuClick;
                    // Passes the item's sku to the optional sku callback.
                    if (callback != null) {
                        callback.invoke(item.sku);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 9:
                {
                    // Same close-activity action as kinds 1 and 2, for the premium list.
                    Fragment fragment = (PremiumListFragment) this.target;
                    int flag = PremiumListFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ActivityCompat.finishAfterTransition(fragment.requireActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 10:
                {
                    RankingFragment fragment = (RankingFragment) this.target;
                    RankingFragment.Companion companion = RankingFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Switches the ranking screen to tab index 1 whatever tab is current.
                    fragment.switchTab(1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 11:
                {
                    MissionAdsGroupItem item = (MissionAdsGroupItem) this.target;
                    int flag = MissionAdsGroupItem.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(item, "this$0");
                    BooleanCallback callback = item.onGroupClick;
                    // Hands the group's list to the optional group callback.
                    if (callback != null) {
                        callback.invoke(item.getList());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 12:
                {
                    SearchActivity activity = (SearchActivity) this.target;
                    SearchActivity.Launcher launcher = SearchActivity.launcher;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.clearFocusAndReset();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 13:
                {
                    SearchHintFragment fragment = (SearchHintFragment) this.target;
                    SearchHintFragment.Companion companion = SearchHintFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SearchHintViewModel viewModel = fragment.getViewModel();
                    // Throws NullPointerException right here if the view model is null, before any
                    // task is built.
                    Objects.requireNonNull(viewModel);
                    ViewModelTask task = new ViewModelTask(viewModel, 1);
                    // The task runs on the RxJava IO scheduler, so the click returns before it
                    // finishes; the returned subscription is not kept, so it cannot be cancelled
                    // from here.
                    Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 14:
                {
                    Fragment fragment = (AboutFragment) this.target;
                    int defaultCode = AboutFragment.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ExternalWebActivity.Navigator navigator = ExternalWebActivity.navigator;
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Opens the service terms address from ServiceUrls in the external web
                    // activity using the fragment's context; requireContext throws if the fragment
                    // is detached.
                    String serviceTerms = ServiceUrls.SERVICE_TERMS;
                    Intrinsics.checkNotNullExpressionValue(serviceTerms, "SERVICE_TERMS");
                    navigator.openUrl(context, serviceTerms);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 15:
                {
                    Fragment fragment = (AccountSettingFragment) this.target;
                    int unsetFlag = AccountSettingFragment.UNSET_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ComponentActivity activity = fragment.getActivity();
                    // With no host activity the back press is skipped, and the click is still
                    // tracked.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 16:
                // Like kind 3, this delegates to a static handler and does no tracking here.
                BindEmailOrForgotPwdFragment.onVerifyCodeClick((BindEmailOrForgotPwdFragment) this.target, view);
                return;
            case 17:
                {
                    DialogFragment dialogFragment = (ShareDialogFragment) this.target;
                    ShareDialogFragment.Companion companion = ShareDialogFragment.Companion;
                    Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                    // Closes the share dialog with no other action.
                    dialogFragment.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 18:
                {
                    MenuDialog dialog = (MenuDialog) this.target;
                    int defaultFlag = MenuDialog.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    kotlin.jvm.functions.Function1 callback = dialog.onActionSelected;
                    // Reports the forward action to the optional listener, then dismisses the menu
                    // whatever the listener did.
                    if (callback != null) {
                        callback.invoke(Action.FORWARD);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    // Reached for kind 19 and above as well as for negative kinds, so any such
                    // kind must be paired with a DefaultActionDialog.
                    DefaultActionDialog dialog = (DefaultActionDialog) this.target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The dialog handles the action first; the click is logged only when dialog
                    // data is present, with its id turned into text.
                    dialog.onActionClick(view);
                    ActionDialogData data = dialog.data;
                    if (data != null) {
                        // The page, position and target fields of the dialog data are passed after
                        // the id as they are.
                        EventLogger.logActionDialogClick(String.valueOf(data.id), "2", data.page, data.position, data.target);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }

    /**
     * Takes the target first and the kind second, and the pair must match one of the cases above.
     */
    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
