/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener. The
 * constructor stores an owning object and an integer kind, and onClick switches on kind, casts the
 * stored object to the class that case expects and runs that owner's action. The actions fall into
 * a few patterns: leaving the screen, closing a dialog, showing a loading state and reloading a
 * view model, or handing the item's data to a callback held by the owner. Each branch ends by
 * passing the clicked view to the Sensors Data auto-track helper, so tracking happens only after
 * the action finishes without throwing.
 */
package s1;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.activitycenter.ActivityCenterFragment;
import app.framework.common.ui.bookdetail.BookInfringementReportDialog;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.comment.dialog.CommentReportDialog;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.DownloadViewModel;
import app.framework.common.ui.exclusive.ExclusiveFragment;
import app.framework.common.ui.exclusive.ExclusiveViewModel;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.history.HistoryDialog;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;
import app.framework.common.ui.home.discount.DiscountFragment;
import app.framework.common.ui.home.epoxy_models.BookGridSmallItem;
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.home.recommend.SubRecommendFragment;
import app.framework.common.ui.home.tag.TagBookListFragment;
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog;
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment;
import app.framework.common.ui.main.MainActivity;
import app.framework.common.ui.main.MainViewModel;
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem;
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem;
import app.framework.common.ui.settings.AboutFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.splash.PrivacyAgreementFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.ExternalWebActivity;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.widgets.DefaultStateHelper;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import group.deny.app.analytics.EventLogger;

import util.ToastUtil;

import app.model.ExtendBookShelf;

import config.ServiceUrls;

import app.ui.binding.HistoryDialogBinding;
import app.ui.binding.ReportDialogBinding;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Shared click listener; kind selects which screen's handler runs on target.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 through 23 each have their own case, and any other
     * value is handled as a MenuDialog click.
     */
    public final int kind;
    /**
     * The screen, dialog or list item whose state the chosen branch reads and changes. Its runtime
     * class must match what the case for kind casts it to, otherwise the cast throws
     * ClassCastException before any action runs.
     */
    public final Object target;

    /**
     * Both values are fixed for the listener's lifetime, so one instance always performs the same
     * action on the same owner. Nothing here ties target to kind, so a mismatch only surfaces on
     * the first click.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case first runs the Kotlin not-null check on target, which throws NullPointerException
     * for a null owner. It then performs the action and returns from inside its block, so no case
     * falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 goes through the host activity's back handling rather than finishing it
                // directly, so back callbacks registered with the activity still run.
                ActivityCenterFragment backNavigationFragment = (ActivityCenterFragment) this.target;
                Intrinsics.checkNotNullParameter(backNavigationFragment, "this$0");
                backNavigationFragment.requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                BookInfringementReportDialog bookInfringementReportDialog = (BookInfringementReportDialog) this.target;
                Intrinsics.checkNotNullParameter(bookInfringementReportDialog, "this$0");
                bookInfringementReportDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                BookIndexFragment bookIndexFragment = (BookIndexFragment) this.target;
                Intrinsics.checkNotNullParameter(bookIndexFragment, "this$0");
                // Finishing through ActivityCompat lets a shared-element exit transition play
                // where the platform supports one. Kinds 3, 7, 8 and 12 use the same exit.
                ActivityCompat.finishAfterTransition(bookIndexFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                CommentFragment commentFragment = (CommentFragment) this.target;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                ActivityCompat.finishAfterTransition(commentFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                CommentReportDialog commentReportDialog = (CommentReportDialog) this.target;
                Intrinsics.checkNotNullParameter(commentReportDialog, "this$0");
                // The binding is a late-initialized property, so reading it before it is assigned
                // throws UninitializedPropertyAccessException rather than a plain
                // NullPointerException.
                ReportDialogBinding binding = commentReportDialog.mBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // RadioGroup reports -1 when nothing is checked, so a value of zero or below means
                // no reason was picked. The user then gets a toast, and the dialog stays open for
                // another try.
                if (binding.reasonGroup.getCheckedRadioButtonId() <= 0) {
                    ToastUtil.show(commentReportDialog.requireContext(), commentReportDialog.getString(R.string.report_issue_empty_hint));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    // With no listener set, the dialog still closes, but the chosen reason is
                    // delivered to no one.
                    Function1 reportListener = commentReportDialog.reportListener;
                    if (reportListener != null) {
                        // reasonMap is read through its lazy value as a lookup from radio button
                        // id to reason code. The binding is read and checked again before the
                        // checked id is looked up.
                        Map map = (Map) commentReportDialog.reasonMap.getValue();
                        ReportDialogBinding currentBinding = commentReportDialog.mBinding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        int checkedId = currentBinding.reasonGroup.getCheckedRadioButtonId();
                        Integer num = (Integer) map.get(Integer.valueOf(checkedId));
                        // A checked button missing from the map yields 100 as the reason code. For
                        // example, if the checked id is not a key of the map, map.get returns null
                        // and the listener receives 100.
                        reportListener.invoke(num != null ? num.intValue() : 100);
                    }
                    commentReportDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                return;
            }
            case 5: {
                ChapterDownloadFragment chapterDownloadFragment = (ChapterDownloadFragment) this.target;
                Intrinsics.checkNotNullParameter(chapterDownloadFragment, "this$0");
                // Kinds 5, 9, 11 and 14 share a retry pattern. The loading state is shown before
                // the view model is asked for data, and an uninitialized state helper throws
                // before any reload starts.
                DefaultStateHelper defaultStateHelper = chapterDownloadFragment.mStateHelper;
                if (defaultStateHelper != null) {
                    defaultStateHelper.showLoading();
                    DownloadViewModel viewModel = chapterDownloadFragment.getViewModel();
                    // reset runs before refresh, so whatever reset clears is gone before the new
                    // request is made.
                    viewModel.reset();
                    viewModel.refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            }
            case 6: {
                ExclusiveFragment exclusiveFragment = (ExclusiveFragment) this.target;
                Intrinsics.checkNotNullParameter(exclusiveFragment, "this$0");
                DefaultStateHelper defaultStateHelper2 = exclusiveFragment.mStateHelper;
                if (defaultStateHelper2 != null) {
                    defaultStateHelper2.showLoading();
                    // The load-more listener is re-armed with setHasMoreData(true) before
                    // reloading, so paging is allowed again after the retry. Both late-initialized
                    // fields must be set, or the branch throws without reloading.
                    LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener = exclusiveFragment.loadMoreListener;
                    if (loadMoreRecyclerViewScrollListener != null) {
                        loadMoreRecyclerViewScrollListener.setHasMoreData(true);
                        ExclusiveViewModel viewModel = exclusiveFragment.getViewModel();
                        viewModel.reset();
                        // Same reset-then-reload order as kind 5, here with load(true) as the
                        // reload call.
                        viewModel.load(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            }
            case 7: {
                SubmitFeedBackFragment submitFeedBackFragment = (SubmitFeedBackFragment) this.target;
                Intrinsics.checkNotNullParameter(submitFeedBackFragment, "this$0");
                ActivityCompat.finishAfterTransition(submitFeedBackFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 8: {
                UserFeedBackFragment userFeedBackFragment = (UserFeedBackFragment) this.target;
                Intrinsics.checkNotNullParameter(userFeedBackFragment, "this$0");
                ActivityCompat.finishAfterTransition(userFeedBackFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 9: {
                GenreFragment genreFragment = (GenreFragment) this.target;
                Intrinsics.checkNotNullParameter(genreFragment, "this$0");
                DefaultStateHelper defaultStateHelper3 = genreFragment.mStateHelper;
                if (defaultStateHelper3 != null) {
                    defaultStateHelper3.showLoading();
                    genreFragment.getViewModel().refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            }
            case 10: {
                HistoryDialog historyDialog = (HistoryDialog) this.target;
                Intrinsics.checkNotNullParameter(historyDialog, "this$0");
                // The dialog's binding field is cast and null-checked twice, once to write and
                // once to read. Both refer to the same checkbox, so the net effect is a toggle:
                // for example, checked becomes unchecked.
                HistoryDialogBinding historyDialogBinding = (HistoryDialogBinding) historyDialog.binding;
                Intrinsics.checkNotNull(historyDialogBinding);
                HistoryDialogBinding historyDialogBinding2 = (HistoryDialogBinding) historyDialog.binding;
                Intrinsics.checkNotNull(historyDialogBinding2);
                historyDialogBinding.checkbox.setChecked(!historyDialogBinding2.checkbox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 11: {
                ChannelRecommendFragment channelRecommendFragment = (ChannelRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(channelRecommendFragment, "this$0");
                DefaultStateHelper defaultStateHelper4 = channelRecommendFragment.mStateHelper;
                if (defaultStateHelper4 != null) {
                    defaultStateHelper4.showLoading();
                    // This screen exposes the load-more listener through a getter, so unlike kind
                    // 6 no uninitialized-property check appears here.
                    channelRecommendFragment.getLoadMoreListener().setHasMoreData(true);
                    channelRecommendFragment.getViewModel().refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            }
            case 12: {
                DiscountFragment discountFragment = (DiscountFragment) this.target;
                Intrinsics.checkNotNullParameter(discountFragment, "this$0");
                ActivityCompat.finishAfterTransition(discountFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 13: {
                BookGridSmallItem bookGridSmallItem = (BookGridSmallItem) this.target;
                Intrinsics.checkNotNullParameter(bookGridSmallItem, "this$0");
                // The callback receives the book, its recommendation, the recommendation's id and
                // the item's tracking data. When no callback is attached, the click is only
                // tracked.
                Function4 bookClickCallback = bookGridSmallItem.clickListener;
                if (bookClickCallback != null) {
                    bookClickCallback.invoke(bookGridSmallItem.getBook(), bookGridSmallItem.getRecommend(), bookGridSmallItem.getRecommend().id, bookGridSmallItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 14: {
                SubRecommendFragment subRecommendFragment = (SubRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(subRecommendFragment, "this$0");
                DefaultStateHelper defaultStateHelper5 = subRecommendFragment.mStateHelper;
                if (defaultStateHelper5 != null) {
                    defaultStateHelper5.showLoading();
                    subRecommendFragment.getViewModel().refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            }
            case 15: {
                TagBookListFragment tagBookListFragment = (TagBookListFragment) this.target;
                Intrinsics.checkNotNullParameter(tagBookListFragment, "this$0");
                // Kind 15 finishes the activity directly, with no transition-aware exit, unlike
                // the other leave-screen kinds.
                tagBookListFragment.requireActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 16: {
                LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
                Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
                // The action callback runs only when the dialog holds a book, but the dialog is
                // dismissed either way.
                ExtendBookShelf extendBookShelf = libraryBookInfoDialog.book;
                if (extendBookShelf != null) {
                    libraryBookInfoDialog.onActionClick.invoke(extendBookShelf);
                }
                libraryBookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 17: {
                LoginEmailVerifyCodeFragment loginEmailVerifyCodeFragment = (LoginEmailVerifyCodeFragment) this.target;
                Intrinsics.checkNotNullParameter(loginEmailVerifyCodeFragment, "this$0");
                // The verification code request is sent for the email held by the fragment. The
                // countdown starts right away, without waiting for the request's outcome.
                loginEmailVerifyCodeFragment.getViewModel().sendVerifyCode((String) loginEmailVerifyCodeFragment.email.getValue());
                loginEmailVerifyCodeFragment.countDownTimer.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 18: {
                PaymentSkuItem paymentSkuItem = (PaymentSkuItem) this.target;
                Intrinsics.checkNotNullParameter(paymentSkuItem, "this$0");
                Function1 clickListener = paymentSkuItem.clickListener;
                if (clickListener != null) {
                    // The SKU's product is handed to the owner's listener. Without a listener,
                    // nothing happens beyond tracking.
                    clickListener.invoke(paymentSkuItem.getProduct());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 19: {
                EndBookGiftShareItem endBookGiftShareItem = (EndBookGiftShareItem) this.target;
                Intrinsics.checkNotNullParameter(endBookGiftShareItem, "this$0");
                // Always passes the fixed value 18 to the item's click listener. getClickListener
                // is used without a null check, unlike the optional listeners of kinds 13 and 18.
                endBookGiftShareItem.getClickListener().invoke(18);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 20: {
                AboutFragment aboutFragment = (AboutFragment) this.target;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // Opens the privacy policy address from ServiceUrls in the external web screen.
                // requireContext throws if the fragment is not attached.
                ExternalWebActivity.Navigator.openUrl(aboutFragment.requireContext(), ServiceUrls.PRIVACY_POLICY);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 21: {
                BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment = (BindEmailOrForgotPwdFragment) this.target;
                Intrinsics.checkNotNullParameter(bindEmailOrForgotPwdFragment, "this$0");
                // getText may return null, so the email field is cleared only when an Editable
                // exists.
                Editable text = bindEmailOrForgotPwdFragment.getBinding().emailInput.getText();
                if (text != null) {
                    text.clear();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 22: {
                PrivacyAgreementFragment privacyAgreementFragment = (PrivacyAgreementFragment) this.target;
                Intrinsics.checkNotNullParameter(privacyAgreementFragment, "this$0");
                // Accepting first pops this fragment's back stack entry from the parent manager,
                // then records agreement in the shared main view model.
                privacyAgreementFragment.getParentFragmentManager().popBackStack();
                ((MainViewModel) privacyAgreementFragment.mainViewModel.getValue()).privacyAgreement.agree();
                // The current language tag is stored as a set-once profile property, keeping the
                // first language recorded. JSONObject.put with a string key and value throws only
                // on odd input, and its checked exception is rethrown unchecked.
                String language = RepositoryProvider.getLanguageTag();
                Intrinsics.checkNotNullParameter(language, "language");
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("app_first_language", language);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                SensorsDataAPI sensorsDataAPI = EventLogger.sensorsDataApi;
                // When the analytics API has not been set up, the profile write is skipped, while
                // the language is still handed to EventLogger.
                if (sensorsDataAPI != null) {
                    sensorsDataAPI.profileSetOnce(jSONObject);
                }
                EventLogger.setLanguage(language);
                MainActivity.Companion companion = MainActivity.Companion;
                Context requireContext = privacyAgreementFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The main activity is started last, after agreement and language are recorded.
                companion.start(requireContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 23: {
                ChapterSubscribeFragment chapterSubscribeFragment = (ChapterSubscribeFragment) this.target;
                Intrinsics.checkNotNullParameter(chapterSubscribeFragment, "this$0");
                // getActivity returns null once the fragment is detached. In that case the back
                // press is skipped and only the click is tracked.
                ComponentActivity activity = chapterSubscribeFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                // Every kind without its own case, for example 24 or -1, lands here and treats
                // target as a MenuDialog. If a listener is set, it receives the REPORT action.
                MenuDialog menuDialog = (MenuDialog) this.target;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                Function1 actionListener = menuDialog.onActionSelected;
                if (actionListener != null) {
                    actionListener.invoke(Action.REPORT);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
