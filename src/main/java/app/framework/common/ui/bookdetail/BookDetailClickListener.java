/*
 * A single View.OnClickListener that serves many screens. The constructor stores a target object
 * and a kind number, and onClick switches on kind, casts the target to the class that kind
 * expects, and runs that screen's action. The actions are of a few sorts: finishing or backing out
 * of the host activity, dismissing a dialog, calling an optional callback held by a list item or
 * dialog, or showing a loading state and asking a view model to load again. Every branch except
 * kind 16 ends by passing the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick. The
 * caller must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException on the first click.
 */
package app.framework.common.ui.bookdetail;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItem;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.home.epoxy_models.BookListItem;
import app.framework.common.ui.home.more.BookMoreListItem;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.LibraryRecommendItem;
import app.framework.common.ui.library.dialog.LibraryDeleteDialog;
import app.framework.common.ui.message.NotificationFragment;
import app.framework.common.ui.mine.RatingDialog;
import app.framework.common.ui.payment.PaymentFragment;
import app.framework.common.ui.payment.dialog.RetainConfirmDialog;
import app.framework.common.ui.payment.log.PaymentLogFragment;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItem;
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem;
import app.framework.common.ui.rewards.epoxy.MissionDailyItem;
import app.framework.common.ui.search.result.SearchResultItem;
import app.framework.common.ui.settings.CommonTwoDialog;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.view.actiondialog.ActionDialog;
import app.framework.common.view.actiondialog.ActionSheetDialog;
import app.framework.common.widgets.DefaultStateHelper;

import dialog.ConfirmDialog;
import databinding.LibraryFragBinding;
import domain.ActionDialogData;
import group.deny.app.analytics.EventLogger;
import group.deny.app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class BookDetailClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 23 have their own case, and any other value, such
     * as 24 or -1, takes the default action-sheet branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its required type depends on kind: for
     * example, kind 3 needs a NormalDialog, kind 18 a MissionDailyItem and the default branch an
     * ActionSheetDialog.
     */
    public final Object target;

    /**
     * The target comes first and the kind second. Nothing is checked here, so a mismatched pair
     * only fails when the view is clicked.
     */
    public BookDetailClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // ActivityCompat.finishAfterTransition lets an exit transition run before the
                // activity closes. requireActivity throws IllegalStateException if the fragment is
                // no longer attached.
                Fragment fragment = (BookDetailFragment) target;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                // checkNotNullParameter throws if target is null, so a null target fails before
                // any action runs. Each branch below opens with the same check.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                // Reports the click to the analytics auto-track helper after the action has run.
                // The other branches end the same way, except kind 16.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                androidx.fragment.app.DialogFragment fragment = (BookReportDialog) target;
                BookReportDialog.Companion companion = BookReportDialog.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 2: {
                DetailCatalogItem item = (DetailCatalogItem) target;
                int DEFAULT_VALUE = DetailCatalogItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item, "this$0");
                // The item's listener is optional; when it is null the click only gets tracked.
                kotlin.jvm.functions.Function0<kotlin.Unit> function0 = item.listener;
                if (function0 != null) {
                    function0.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 3: {
                NormalDialog fragment = (NormalDialog) target;
                NormalDialog.Companion companion = NormalDialog.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The positive callback runs before dismiss and is called without a null check, so
                // it has to be set before this click.
                fragment.onPositiveClick.invoke();
                fragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 4: {
                UserFeedBackFragment fragment = (UserFeedBackFragment) target;
                UserFeedBackFragment.Companion companion = UserFeedBackFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DefaultStateHelper defaultStateHelper = fragment.mStateHelper;
                // mStateHelper is a late-initialised property. If the click comes before it is
                // assigned, an exception naming the property is thrown, and neither the loading
                // state nor the load happens.
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    defaultStateHelper = null;
                }
                // Shows the loading state first, so the screen shows progress while the view model
                // handles load(0).
                defaultStateHelper.showLoading();
                fragment.getViewModel().load(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 5: {
                BookListItem item = (BookListItem) target;
                int defaultValue = BookListItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.functions.Function4 function3 = item.bookClickListener;
                if (function3 != null) {
                    // Passes four values: the book, its recommendation, that recommendation's
                    // position and the analytics data. The third argument is read from the same
                    // getRecommend result as the second.
                    function3.invoke(item.getBook(), item.getRecommend(), item.getRecommend().position, item.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 6: {
                BookMoreListItem item = (BookMoreListItem) target;
                int defaultValue = BookMoreListItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.functions.Function2 function2 = item.bookClickListener;
                if (function2 != null) {
                    // The listener is optional. It gets the book and the item's analytics data.
                    function2.invoke(item.getBook(), item.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 7: {
                LibraryFragment fragment = (LibraryFragment) target;
                int INITIAL_INDEX = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Runs only while isFirstLoad is true. The flag is cleared first, so later clicks
                // do nothing but track until other code sets it again.
                if (fragment.isFirstLoad) {
                    fragment.isFirstLoad = false;
                    // Pushes TRUE into the view model's refreshEvents stream to ask for a refresh.
                    fragment.getViewModel().refreshEvents.onNext(Boolean.TRUE);
                    LibraryFragBinding libraryBinding = (LibraryFragBinding) fragment.getBinding();
                    // checkNotNull throws if the fragment's binding is null, for example when its
                    // view has not been created or has been destroyed.
                    Intrinsics.checkNotNull(libraryBinding);
                    // Restores the normal toolbar: the history, edit and more items are shown, the
                    // cancel item is hidden, and then select mode is switched off.
                    libraryBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_histroy).setVisible(true);
                    LibraryFragBinding libraryBinding2 = (LibraryFragBinding) fragment.getBinding();
                    Intrinsics.checkNotNull(libraryBinding2);
                    libraryBinding2.toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(true);
                    LibraryFragBinding libraryBinding3 = (LibraryFragBinding) fragment.getBinding();
                    Intrinsics.checkNotNull(libraryBinding3);
                    libraryBinding3.toolbar.getMenu().findItem(R.id.bookshelf_manager_more).setVisible(true);
                    LibraryFragBinding libraryBinding4 = (LibraryFragBinding) fragment.getBinding();
                    Intrinsics.checkNotNull(libraryBinding4);
                    libraryBinding4.toolbar.getMenu().findItem(R.id.bookshelf_manager_cancel).setVisible(false);
                    fragment.setSelectMode(false);
                    LibraryFragBinding libraryBinding5 = (LibraryFragBinding) fragment.getBinding();
                    Intrinsics.checkNotNull(libraryBinding5);
                    View view2 = libraryBinding5.bgFolderView;
                    Intrinsics.checkNotNullExpressionValue(view2, "mBinding.bgFolderView");
                    // When the folder background is VISIBLE (0) and the folder view is not
                    // focusable, the folder header becomes INVISIBLE (4) and keeps its layout
                    // space, and the folder title is updated with (true, false, false).
                    if ((view2.getVisibility() == 0) && !((LibraryFragBinding) fragment.getBinding()).folderView.isFocusable()) {
                        ((LibraryFragBinding) fragment.getBinding()).folderHeader.setVisibility(4);
                        fragment.updateFolderTitle(true, false, false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 8: {
                LibraryRecommendItem item = (LibraryRecommendItem) target;
                int defaultValue = LibraryRecommendItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.functions.Function2 function22 = item.bookClickListener;
                if (function22 != null) {
                    function22.invoke(item.getBook(), item.getRecommend());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 9: {
                androidx.fragment.app.DialogFragment fragment = (LibraryDeleteDialog) target;
                LibraryDeleteDialog.Companion companion = LibraryDeleteDialog.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 10: {
                NotificationFragment fragment = (NotificationFragment) target;
                NotificationFragment.Companion companion = NotificationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The result launcher is late-initialised, and an unset launcher throws an
                // exception that names it. The intent comes from createIntent(4), and its result
                // returns to the callback the fragment registered.
                androidx.activity.result.ActivityResultLauncher<Intent> activityResultLauncher = fragment.registerForActivityResult;
                if (activityResultLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerForActivityResult");
                    activityResultLauncher = null;
                }
                activityResultLauncher.launch(fragment.createIntent(4));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 11: {
                RatingDialog fragment = (RatingDialog) target;
                RatingDialog.Companion companion = RatingDialog.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens the app's own package name in the store through ViewUtils.openInStore,
                // passing the store app's package as the third argument, then closes the rating
                // dialog.
                ViewUtils.openInStore(fragment.requireContext(), fragment.requireContext().getPackageName(), "com.android.vending");
                fragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 12: {
                Fragment fragment = (PaymentFragment) target;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null once the fragment is detached; in that case the back
                // press is skipped instead of throwing. Kinds 14 and 21 behave the same way.
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 13: {
                RetainConfirmDialog fragment = (RetainConfirmDialog) target;
                int REQUEST_CODE = RetainConfirmDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The listener is optional. Unlike kinds 3, 20 and 23, this branch does not
                // dismiss the dialog itself.
                RetainConfirmDialog.RetainConfirmListener retainConfirmListener = fragment.listener;
                if (retainConfirmListener != null) {
                    retainConfirmListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 14: {
                Fragment fragment = (PaymentLogFragment) target;
                int defaultValue = PaymentLogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.fragment.app.FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 15: {
                PremiumListFragment fragment = (PremiumListFragment) target;
                int defaultValue = PremiumListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DefaultStateHelper defaultStateHelper2 = fragment.mStateHelper;
                if (defaultStateHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    defaultStateHelper2 = null;
                }
                defaultStateHelper2.showLoading();
                fragment.getViewModel().load();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 16:
                // Hands the whole click to BookRankingTitleItem.onTitleClick and returns directly,
                // skipping the tracking call the other branches make here.
                BookRankingTitleItem.onTitleClick((BookRankingTitleItem) target, view);
                return;
            case 17: {
                EndBookRecommendTopItem item = (EndBookRecommendTopItem) target;
                Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> function02 = item.listener;
                // This listener is late-initialised, so an unset listener throws. In kinds 2 and
                // 18 a missing listener is simply skipped.
                if (function02 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    function02 = null;
                }
                function02.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 18: {
                MissionDailyItem item = (MissionDailyItem) target;
                int defaultValue = MissionDailyItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.functions.Function1 function1 = item.dailyClickListener;
                // The optional listener gets the item's daily entry.
                if (function1 != null) {
                    function1.invoke(item.getDaily());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 19: {
                SearchResultItem item = (SearchResultItem) target;
                int defaultValue = SearchResultItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.functions.Function2 function23 = item.bookClickListener;
                if (function23 != null) {
                    // The optional listener gets the book and the item's analytics data; here the
                    // data is read from the field, not from a getter.
                    function23.invoke(item.getBook(), item.sensorData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 20: {
                CommonTwoDialog fragment = (CommonTwoDialog) target;
                CommonTwoDialog.DialogFactory companion = CommonTwoDialog.DialogFactory;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> function03 = fragment.getOnRightClick();
                // The right-hand callback is optional; the dialog is dismissed whether or not it
                // is set.
                if (function03 != null) {
                    function03.invoke();
                }
                fragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 21: {
                Fragment fragment = (SettingsFragment) target;
                int defaultValue = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.fragment.app.FragmentActivity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 22: {
                Fragment fragment = (ResetPwdFragment) target;
                int defaultValue = ResetPwdFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike kinds 12, 14 and 21, requireActivity throws if the fragment is detached,
                // so no null check is needed here.
                fragment.requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 23: {
                ConfirmDialog fragment = (ConfirmDialog) target;
                int REQUEST_CODE = ConfirmDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ConfirmDialog.ConfirmListener confirmListener = fragment.listener;
                // Confirms with the value true when a listener is set, then always dismisses the
                // dialog.
                if (confirmListener != null) {
                    confirmListener.onConfirm(true);
                }
                fragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                // Reached for any kind outside 0 to 23, so the target must be an
                // ActionSheetDialog.
                ActionSheetDialog dialog = (ActionSheetDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog handles the item click first. An event is logged only when actionData
                // is present, with the id turned into text, the fixed value "2", and the data's
                // page, position and target.
                dialog.handleItemClick(view);
                ActionDialogData actionDialogData = dialog.actionData;
                if (actionDialogData != null) {
                    EventLogger.logActionDialogClick(String.valueOf(actionDialogData.id), "2", actionDialogData.page, actionDialogData.position, actionDialogData.target);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }

    }
}
