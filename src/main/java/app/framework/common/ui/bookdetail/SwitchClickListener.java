/*
 * One click listener class serves many unrelated screens. Each instance stores a case id and a
 * target object, and onClick casts the target to the type that id expects before running that
 * screen's action. Most branches forward to a callback held by the target or dismiss the target
 * dialog. Others launch screens, validate email forms before sending verification codes, toggle
 * password masking, commit filter selections or share links and images. Except for case 2, which
 * returns early, every branch that completes without throwing ends in the same analytics
 * click-tracking call.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.framework.common.ui.bookdetail.epoxy_models.DetailTopFansItem;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.genre.more.BookGenreListItem;
import app.framework.common.ui.help.FeedBackActivity;
import app.framework.common.ui.home.tag.FilterLayout;
import app.framework.common.ui.home.tag.TagListItem;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog;
import app.framework.common.ui.library.dialog.LibraryMoreDialog;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.message.NotificationItem;
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItem;
import app.framework.common.ui.reader.dialog.end.RateDialog;
import app.framework.common.ui.rewards.dialog.RewardsDialog;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.account.AccountSettingActivity;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.share.ShareDialogFragment;
import app.framework.common.ui.share.ShareImageTarget;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.DialogType6;
import app.framework.common.view.actiondialog.SimpleActionDialog;
import app.framework.common.widgets.DefaultStateHelper;

import app.ui.binding.ChangeEmailBinding;
import binding.InputEmailBinding;
import app.ui.binding.LoginEmailBinding;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.EventLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.text.StringsKt;
import app.mapper.DataMappers;
import app.model.ExtendBookShelf;
import util.ToastUtil;
import androidx.viewbinding.ViewBinding;

/**
 * Creators must pair each case id with the matching target type, because the cast in onClick is
 * unchecked until the click arrives. A mismatch throws ClassCastException. Ids outside 0 to 22 all
 * fall to the default branch, which expects a DialogType6.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 22 have their own cases, and anything else uses
     * the default.
     */
    public final int caseId;
    /**
     * The object the chosen branch acts on. Its runtime type must match the case id.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 6 uses this flag. It starts true and is cleared only when all three pending
        // filters equal the committed ones.
        boolean changed = true;
        // Fallback text for cases 19 and 20, used when the input or URL they read turns out to be
        // null.
        String str = "";
        switch (this.caseId) {
            case 0:
                BookDetailFragment bookDetailFragment = (BookDetailFragment) this.target;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
                // Starts the reload before showing the loading state. If mStateHelper was never
                // set, the load has already been requested when the uninitialized-property
                // exception is thrown.
                bookDetailFragment.getViewModel().loadBook(bookDetailFragment.bookId);
                DefaultStateHelper defaultStateHelper = bookDetailFragment.mStateHelper;
                if (defaultStateHelper != null) {
                    defaultStateHelper.showLoading();
                    break;
                } else {
                    // Kotlin lateinit behaviour: reading the unset helper throws, so tracking is
                    // skipped for this click.
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
            case 1:
                DetailTopFansItem detailTopFansItem = (DetailTopFansItem) this.target;
                int fansIndex = DetailTopFansItem.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailTopFansItem, "this$0");
                Function0<kotlin.Unit> function0 = detailTopFansItem.listenerLookTopFans;
                // The callback is optional. With no listener set, the tap does nothing but is
                // still tracked.
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            case 2:
                // Hands the view to the fragment's own handler and returns. This is the one case
                // that skips the tracking call at the end.
                DiscoverFragment.handleClick((DiscoverFragment) this.target, view);
                return;
            case 3:
                ChapterDownloadManageFragment chapterDownloadManageFragment = (ChapterDownloadManageFragment) this.target;
                ChapterDownloadManageFragment.Companion downloadCompanion = ChapterDownloadManageFragment.companion;
                Intrinsics.checkNotNullParameter(chapterDownloadManageFragment, "this$0");
                // The fragment may be detached, in which case getActivity is null and the back
                // press is silently skipped.
                ComponentActivity activity = chapterDownloadManageFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 4:
                BookGenreListItem bookGenreListItem = (BookGenreListItem) this.target;
                int genreIndex = BookGenreListItem.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookGenreListItem, "this$0");
                Function1 genreClickCallback = bookGenreListItem.bookClickListener;
                // Passes the item's current book to the listener, so the callback receives
                // whatever book the item was last bound to.
                if (genreClickCallback != null) {
                    genreClickCallback.invoke(bookGenreListItem.getBook());
                }
                break;
            case 5:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                FeedBackActivity.Companion feedBackCompanion = FeedBackActivity.companion;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                feedBackActivity.onBackPressed();
                break;
            case 6:
                FilterLayout filterLayout = (FilterLayout) this.target;
                int filterIndex = FilterLayout.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(filterLayout, "this$0");
                // 8 is View.GONE, so the filter panel disappears before the selection is
                // committed.
                filterLayout.setVisibility(8);
                // Example: if the first and third pending filters match the committed ones but the
                // second differs, the condition fails, changed stays true, and the listener is
                // told the filters changed.
                if (Intrinsics.areEqual(filterLayout.firstFilter, filterLayout.pendingFirstFilter) && Intrinsics.areEqual(filterLayout.secondFilter, filterLayout.pendingSecondFilter) && Intrinsics.areEqual(filterLayout.thirdFilter, filterLayout.pendingThirdFilter)) {
                    changed = false;
                }
                // Pending values replace the committed ones as they are, so a pending filter that
                // is still null clears the committed one.
                filterLayout.firstFilter = filterLayout.pendingFirstFilter;
                filterLayout.secondFilter = filterLayout.pendingSecondFilter;
                filterLayout.thirdFilter = filterLayout.pendingThirdFilter;
                // Clearing the pending slots means the next comparison starts from the newly
                // committed state.
                filterLayout.pendingFirstFilter = null;
                filterLayout.pendingSecondFilter = null;
                filterLayout.pendingThirdFilter = null;
                Function4 bookClickCallback = filterLayout.filterChangedListener;
                if (bookClickCallback != null) {
                    // The listener receives the flag followed by all three committed filters,
                    // after the pending slots have been reset.
                    bookClickCallback.invoke(changed, filterLayout.firstFilter, filterLayout.secondFilter, filterLayout.thirdFilter);
                }
                break;
            case 7:
                TagListItem tagListItem = (TagListItem) this.target;
                int tagIndex = TagListItem.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tagListItem, "this$0");
                Function1 tagClickCallback = tagListItem.bookClickListener;
                if (tagClickCallback != null) {
                    tagClickCallback.invoke(tagListItem.getBook());
                }
                break;
            case 8:
                LibraryFragment libraryFragment = (LibraryFragment) this.target;
                int libraryIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                // Menu items are refreshed before the search screen starts, using the fragment's
                // context. requireContext throws if the fragment is not attached.
                libraryFragment.updateMenuItems();
                SearchActivity.Launcher launcher = SearchActivity.launcher;
                Context libraryContext = libraryFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(libraryContext, "requireContext()");
                launcher.start(libraryContext);
                break;
            case 9:
                LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
                int bookInfoIndex = LibraryBookInfoDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
                ExtendBookShelf extendBookShelf = libraryBookInfoDialog.bookShelf;
                // The book action runs only when a shelf entry is bound, but the dialog is
                // dismissed either way.
                if (extendBookShelf != null) {
                    libraryBookInfoDialog.onBookAction.invoke(extendBookShelf);
                }
                libraryBookInfoDialog.dismiss();
                break;
            case 10:
                LibraryMoreDialog libraryMoreDialog = (LibraryMoreDialog) this.target;
                int moreIndex = LibraryMoreDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(libraryMoreDialog, "this$0");
                // The listener is called without a null check, then the dialog closes.
                libraryMoreDialog.actionListener.invoke();
                libraryMoreDialog.dismiss();
                break;
            case 11:
                LoginEmailFragment loginEmailFragment = (LoginEmailFragment) this.target;
                int loginIndex = LoginEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loginEmailFragment, "this$0");
                ViewBinding viewBinding = loginEmailFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                // Reads the email field, using the text "null" when getText returns null, and
                // trims surrounding whitespace before validation.
                String email = StringsKt.trim((CharSequence) String.valueOf(((LoginEmailBinding) viewBinding).emailInput.getText())).toString();
                if (!DataMappers.isValidEmail(email)) {
                    // An invalid address only shows a toast. The field, progress view and button
                    // stay unchanged.
                    ToastUtil.show(loginEmailFragment.requireContext(), loginEmailFragment.getString(R.string.email_bind_email_invalid));
                    break;
                } else {
                    // The trimmed address is kept on the fragment before the check starts.
                    loginEmailFragment.email = email;
                    ViewBinding viewBinding2 = loginEmailFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    View view2 = ((LoginEmailBinding) viewBinding2).loginLoadingProgress;
                    Intrinsics.checkNotNullExpressionValue(view2, "mBinding.loginLoadingProgress");
                    // 0 is View.VISIBLE, so the progress indicator appears.
                    view2.setVisibility(0);
                    ViewBinding viewBinding3 = loginEmailFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((LoginEmailBinding) viewBinding3).nextButton.setClickable(false);
                    loginEmailFragment.getViewModel().checkEmail(email);
                    break;
                }
            case 12:
                NotificationItem notificationItem = (NotificationItem) this.target;
                Intrinsics.checkNotNullParameter(notificationItem, "this$0");
                Function1 deleteCallback = notificationItem.deleteListener;
                // deleteListener must be set before any click. If it is missing, the click throws
                // instead of being ignored.
                if (deleteCallback != null) {
                    // Only the notification's id is passed to the delete callback.
                    deleteCallback.invoke(notificationItem.getNotification().id);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
            case 13:
                PaymentFuelBagSkuItem paymentFuelBagSkuItem = (PaymentFuelBagSkuItem) this.target;
                int skuIndex = PaymentFuelBagSkuItem.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(paymentFuelBagSkuItem, "this$0");
                View.OnClickListener onClickListener = paymentFuelBagSkuItem.clickListener;
                if (onClickListener != null) {
                    // Forwards the same clicked view to the item's own listener, if one is set.
                    onClickListener.onClick(view);
                }
                break;
            case 14:
                RateDialog rateDialog = (RateDialog) this.target;
                RateDialog.Companion rateCompanion = RateDialog.Companion;
                Intrinsics.checkNotNullParameter(rateDialog, "this$0");
                rateDialog.dismiss();
                break;
            case 15:
                RewardsDialog rewardsDialog = (RewardsDialog) this.target;
                int rewardsIndex = RewardsDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rewardsDialog, "this$0");
                rewardsDialog.dismiss();
                break;
            case 16:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int settingsIndex = SettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                AccountSettingActivity.Companion accountCompanion = AccountSettingActivity.companion;
                Context settingsContext = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(settingsContext, "requireContext()");
                // Opens the account settings screen with an explicit intent built from the
                // fragment's context. requireContext throws if the fragment is detached.
                settingsContext.startActivity(new Intent(settingsContext, AccountSettingActivity.class));
                break;
            case 17:
                BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment = (BindEmailOrForgotPwdFragment) this.target;
                BindEmailOrForgotPwdFragment.Companion bindCompanion = BindEmailOrForgotPwdFragment.Companion;
                Intrinsics.checkNotNullParameter(bindEmailOrForgotPwdFragment, "this$0");
                // Toggles masking. A field currently showing the password transformation switches
                // to HideReturnsTransformationMethod, which shows the text, and the toggle icon
                // changes to match. Any other state switches back to masking.
                if (Intrinsics.areEqual(bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
                    bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor to the end of the current text after the transformation
                    // method is replaced.
                    bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.setSelection(String.valueOf(bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.getText()).length());
                    bindEmailOrForgotPwdFragment.setPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_show_pwd);
                    break;
                } else {
                    // Restores masking and the matching hide icon, keeping the cursor at the end.
                    bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.setSelection(String.valueOf(bindEmailOrForgotPwdFragment.setPwdRoot.passwordInput.getText()).length());
                    bindEmailOrForgotPwdFragment.setPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_hide_pwd);
                    break;
                }
            case 18:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.target;
                int changeEmailIndex = ChangeEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                ChangeEmailBinding changeEmailBinding = changeEmailFragment.mInputEmailRoot;
                // Each read of mInputEmailRoot below is checked again and throws the lateinit
                // exception if the binding is unset.
                if (changeEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                } else if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) String.valueOf(changeEmailBinding.oldEmailInput.getText())).toString(), DataMappers.formatEmail(changeEmailFragment.currentEmail))) {
                    // On a mismatch the user gets a toast and the old-email field gets the error
                    // background. No code is sent.
                    ToastUtil.show(changeEmailFragment.requireContext(), changeEmailFragment.getString(R.string.email_enter_email_incorrect));
                    ChangeEmailBinding changeEmailBinding2 = changeEmailFragment.mInputEmailRoot;
                    if (changeEmailBinding2 != null) {
                        changeEmailBinding2.oldEmailLayout.setBackgroundResource(R.drawable.bg_email_edit_error);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                } else {
                    ChangeEmailBinding changeEmailBinding3 = changeEmailFragment.mInputEmailRoot;
                    if (changeEmailBinding3 != null) {
                        // The new address is trimmed here. Validation and the later store trim it
                        // again, which has no further effect.
                        String inputEmail = StringsKt.trim((CharSequence) String.valueOf(changeEmailBinding3.newEmailInput.getText())).toString();
                        if (DataMappers.isValidEmail(StringsKt.trim((CharSequence) inputEmail).toString())) {
                            // The same-address check compares against the raw currentEmail, while
                            // the old-email check above used the formatted form.
                            if (Intrinsics.areEqual(inputEmail, changeEmailFragment.currentEmail)) {
                                ToastUtil.show(changeEmailFragment.requireContext(), changeEmailFragment.getString(R.string.email_enter_same_new));
                                break;
                            } else {
                                // Stores the new address before the request because sendCode below
                                // reads it from this field.
                                changeEmailFragment.newEmail = StringsKt.trim((CharSequence) inputEmail).toString();
                                ChangeEmailBinding changeEmailBinding4 = changeEmailFragment.mInputEmailRoot;
                                if (changeEmailBinding4 != null) {
                                    View view3 = changeEmailBinding4.emailLoadingProgress;
                                    Intrinsics.checkNotNullExpressionValue(view3, "mInputEmailRoot.emailLoadingProgress");
                                    view3.setVisibility(0);
                                    ChangeEmailBinding changeEmailBinding5 = changeEmailFragment.mInputEmailRoot;
                                    if (changeEmailBinding5 != null) {
                                        // Before the code request, the next button is made
                                        // non-clickable and its label switches to the sending-code
                                        // text.
                                        changeEmailBinding5.nextButton.setClickable(false);
                                        ChangeEmailBinding changeEmailBinding6 = changeEmailFragment.mInputEmailRoot;
                                        if (changeEmailBinding6 != null) {
                                            changeEmailBinding6.nextText.setText(changeEmailFragment.getString(R.string.email_sending_code));
                                            // Sends the code to the new address with the code type
                                            // the fragment reports.
                                            changeEmailFragment.getViewModel().sendCode(changeEmailFragment.newEmail, changeEmailFragment.getMCodeType());
                                            break;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                                    throw null;
                                }
                            }
                        } else {
                            ChangeEmailBinding changeEmailBinding7 = changeEmailFragment.mInputEmailRoot;
                            if (changeEmailBinding7 != null) {
                                // An invalid new address gets the error background and a toast.
                                // The old-email field is left as it is.
                                changeEmailBinding7.newEmailLayout.setBackgroundResource(R.drawable.bg_email_edit_error);
                                ToastUtil.show(changeEmailFragment.requireContext(), changeEmailFragment.getString(R.string.email_bind_email_invalid));
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                }
            case 19:
                ResetPwdFragment resetPwdFragment = (ResetPwdFragment) this.target;
                int resetIndex = ResetPwdFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(resetPwdFragment, "this$0");
                InputEmailBinding inputEmailBinding = resetPwdFragment.mInputEmailRoot;
                if (inputEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                // A null Editable leaves str at its fallback, so the comparison below never
                // receives null.
                Editable text = inputEmailBinding.emailInput.getText();
                if (text != null) {
                    String inputText = text.toString();
                    if (inputText != null) {
                        str = inputText;
                    }
                }
                // The trimmed input must equal the bound email exactly, with no formatting step,
                // for the reset flow to continue.
                if (Intrinsics.areEqual(StringsKt.trim((CharSequence) str).toString(), resetPwdFragment.boundEmail)) {
                    InputEmailBinding inputEmailBinding2 = resetPwdFragment.mInputEmailRoot;
                    if (inputEmailBinding2 != null) {
                        View view4 = inputEmailBinding2.emailLoadingProgress;
                        Intrinsics.checkNotNullExpressionValue(view4, "mInputEmailRoot.emailLoadingProgress");
                        view4.setVisibility(0);
                        InputEmailBinding inputEmailBinding3 = resetPwdFragment.mInputEmailRoot;
                        if (inputEmailBinding3 != null) {
                            // The button is made non-clickable and its label changes before the
                            // code request starts.
                            inputEmailBinding3.nextButton.setClickable(false);
                            InputEmailBinding inputEmailBinding4 = resetPwdFragment.mInputEmailRoot;
                            if (inputEmailBinding4 != null) {
                                inputEmailBinding4.nextText.setText(resetPwdFragment.getString(R.string.email_sending_code));
                                // The code is sent to the fragment's email field, not to the text
                                // just typed, with the fragment's code type.
                                resetPwdFragment.getViewModel().sendCode(resetPwdFragment.email, resetPwdFragment.getCodeType());
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                } else {
                    // A mismatch only shows a toast, so the user can retry.
                    ToastUtil.show(resetPwdFragment.requireContext(), resetPwdFragment.getString(R.string.email_enter_email_incorrect));
                    break;
                }
            case 20:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) this.target;
                ShareDialogFragment.Companion shareCompanion = ShareDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
                String shareUrl = shareDialogFragment.getShareUrl();
                // Three paths. A non-empty share URL shares that link. Without one, a non-empty
                // image URL loads the image instead. With neither, a link share is still opened
                // using the title.
                if (shareUrl != null && shareUrl.length() != 0) {
                    // The fragment is dismissed before the share dialog opens. The dialog is still
                    // built with the fragment as its host.
                    shareDialogFragment.dismiss();
                    String title = shareDialogFragment.getShareTitle();
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    String linkUrl = shareDialogFragment.getShareUrl();
                    Intrinsics.checkNotNull(linkUrl);
                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                    // The share title becomes the quote text and the URL becomes the content link
                    // of the share content.
                    builder.setQuote(title);
                    builder.setContentUrl(Uri.parse(linkUrl));
                    ShareLinkContent shareLinkContent = builder.build();
                    ShareDialog shareDialog = new ShareDialog(shareDialogFragment);
                    shareDialog.show(shareLinkContent);
                    Uri shareUri = Uri.parse(shareDialogFragment.getShareUrl());
                    if (Intrinsics.areEqual(String.valueOf(shareUri.getPath()), "//v1/h5/enjoy/sample_share_write.html")) {
                        shareUri.getQueryParameter("author_user_id");
                        EventLogger eventLogger = EventLogger.INSTANCE;
                    }
                } else {
                    String imageUrl = shareDialogFragment.getImageUrl();
                    if (imageUrl != null && imageUrl.length() != 0) {
                        String loadUrl = shareDialogFragment.getImageUrl();
                        Intrinsics.checkNotNull(loadUrl);
                        // The image path does not dismiss here. It shows a loading dialog and lets
                        // ShareImageTarget handle the loaded bitmap.
                        shareDialogFragment.getLoadingDialog().show();
                        // Glide decodes the URL as a Bitmap and delivers it to a target built
                        // around this fragment.
                        RequestBuilder<android.graphics.Bitmap> request = Glide.with(shareDialogFragment.requireContext()).asBitmap().load(loadUrl);
                        request.into(new ShareImageTarget(shareDialogFragment));
                    } else {
                        // Neither URL is usable on this path. The dialog is dismissed, and the
                        // share falls back to the title with the URL, or str when the URL is null.
                        shareDialogFragment.dismiss();
                        String fallbackTitle = shareDialogFragment.getShareTitle();
                        Intrinsics.checkNotNullExpressionValue(fallbackTitle, "title");
                        String fallbackUrl = shareDialogFragment.getShareUrl();
                        String contentUrl = fallbackUrl != null ? fallbackUrl : str;
                        ShareLinkContent.Builder fallbackBuilder = new ShareLinkContent.Builder();
                        fallbackBuilder.setQuote(fallbackTitle);
                        fallbackBuilder.setContentUrl(Uri.parse(contentUrl));
                        ShareLinkContent fallbackContent = fallbackBuilder.build();
                        ShareDialog fallbackDialog = new ShareDialog(shareDialogFragment);
                        fallbackDialog.show(fallbackContent);
                    }
                }
                break;
            case 21:
                MenuDialog menuDialog = (MenuDialog) this.target;
                int menuIndex = MenuDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                Function1 onActionSelected = menuDialog.onActionSelected;
                if (onActionSelected != null) {
                    // Reports Action.BACK to the listener, if one is set, before closing the menu.
                    onActionSelected.invoke(Action.BACK);
                }
                menuDialog.dismiss();
                break;
            case 22:
                SimpleActionDialog actionDialog = (SimpleActionDialog) this.target;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                // Hands the clicked view to the dialog's handler, which can tell which control
                // fired.
                actionDialog.onActionClick(view);
                break;
            default:
                DialogType6 dialogType6 = (DialogType6) this.target;
                int dialogIndex = DialogType6.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialogType6, "this$0");
                // Dismisses first, then forwards the click to the button listener if one is set,
                // so the listener runs after dismiss has been called.
                dialogType6.dismiss();
                View.OnClickListener onClickListener2 = dialogType6.buttonClickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                break;
        }
        // Tracking runs last, after the branch's own work. A branch that throws skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Argument order is target first, then case id, unlike CommentClickListener, which takes
     * position before case id.
     */
    public SwitchClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
