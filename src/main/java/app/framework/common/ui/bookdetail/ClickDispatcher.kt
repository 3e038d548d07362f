/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener. The
 * integer kind picks a branch, and inside it the runtime type of the held target picks which
 * screen's action runs. Each branch works through the target's own view model, binding, callbacks
 * or fragment manager, so the listener keeps no state beyond the target and kind fixed at
 * construction. Kinds 20, 25, 26 and 27, and any unlisted kind, pass unmatched targets to
 * onOtherKind, which serves an action sheet or else a confirm dialog. After the branch finishes,
 * the click is reported to the Sensors auto-track helper unless a branch returned early.
 */
package app.framework.common.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.detail.model.Feedback
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryDialog
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.ReaderChargeFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import app.framework.common.ui.rewards.epoxy.MissionPointStoreItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionSheetDialog
import app.ui.binding.DiscountBinding
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dialog.ConfirmDialog
import group.deny.app.analytics.AnalyticsHolder
import resource.Resource
import resource.ResourceState
import util.EmailUtil
import util.ToastUtil

/**
 * Shared click listener; [caseId] selects which screen's handler runs on [target].
 * Routes each click by caseId, and the target must be the type that branch casts to, or a
 * ClassCastException is thrown. Any caseId not listed, 20 included, falls to the last branch and
 * so needs a ConfirmDialog target.
 * Two generations of screens share the kinds 0-24: within a kind the target's type picks the case,
 * a target of neither type does nothing, and an ActionSheetDialog target takes the last branch too.
 * Kind 17 is the comments list's retry, 27 its close.
 */
class ClickDispatcher(val target: Any, val caseId: Int) : View.OnClickListener {

    /**
     * Runs the branch for caseId, then records the click for auto-tracking. A return inside a
     * branch also skips that tracking call.
     */
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                when (target) {
                    is BookDetailFragment -> {
                        with(target as BookDetailFragment) {
                            val model = viewModel
                            // Loading is pushed before the request starts, so observers of
                            // shareInfoSubject can show progress before either result arrives.
                            model.shareInfoSubject.onNext(Resource(ResourceState.Loading))
                            // Requests share info with a fixed first argument of 1 and the
                            // screen's book id. Success and error are forwarded into the same
                            // subject as Resource states rather than handled here.
                            val shareInfo = model.repository.getShareInfo(1, model.bookId)
                                .doOnSuccess { model.shareInfoSubject.onNext(Resource(ResourceState.Success, it)) }
                                .doOnError { model.shareInfoSubject.onNext(Resource(ResourceState.Error(it))) }
                                .subscribe()
                            // Registering the subscription with the view model's disposables ties
                            // its lifetime to that container, so clearing it ends a pending
                            // request.
                            model.disposables.add(shareInfo)
                            AnalyticsHolder.logEvent("detail")
                        }
                    }
                    is BookInfringementReportDialog -> {
                        // Replaces the infringement dialog with a general book report dialog.
                        val owner = target as BookInfringementReportDialog
                        val rp = BookReportDialog()
                        val bundle = Bundle()
                        // With is_report_chapter false, the report dialog takes its issue path
                        // rather than its chapter path.
                        bundle.putBoolean("is_report_chapter", false)
                        rp.arguments = bundle
                        // After a report is sent, the infringement dialog's typed text is cleared
                        // through its binding.
                        rp.onReport = { owner.binding.edtContent.text.clear() }
                        // The report dialog is shown on the owner's parent fragment manager, not
                        // its child manager, so it is not tied to the dialog dismissed on the next
                        // line.
                        rp.show(owner.parentFragmentManager, null)
                        owner.dismiss()
                    }
                }
            }
            1 -> {
                when (target) {
                    is BookReportDialog -> {
                        with(target as BookReportDialog) {
                            // RadioGroup reports -1 when nothing is checked, so any id at or below
                            // 0 means no issue was picked. The early return also skips the click
                            // tracking at the end of onClick.
                            if (mBinding.issueGroup.checkedRadioButtonId <= 0) {
                                ToastUtil.show(requireContext(), getString(R.string.report_issue_empty_hint))
                                return
                            }
                            // Chapter reports pass an int type looked up from the checked id, with
                            // 1 when the id is not in _reportChapterType. Book reports pass a
                            // string from _issueType, falling back to the first report-content
                            // string.
                            if (isChapterReport.value) {
                                chapterListener?.invoke(
                                    _reportChapterType[mBinding.issueGroup.checkedRadioButtonId] ?: 1
                                )
                            } else {
                                issueListener?.invoke(
                                    _issueType[mBinding.issueGroup.checkedRadioButtonId]
                                        ?: getString(R.string.book_report_content1)
                                )
                            }
                            // Reached only after one listener path ran; either listener may be
                            // null, and the dialog still closes.
                            dismiss()
                        }
                    }
                    is AppUpdateDialog -> {
                        val owner = target as AppUpdateDialog
                        // The confirm action always runs. Closing is left to the dialog's
                        // dismissOnConfirm flag, so a dialog with the flag false stays open after
                        // confirming.
                        owner.onConfirm()
                        if (owner.dismissOnConfirm.value) {
                            owner.dismiss()
                        }
                    }
                }
            }
            2 -> {
                when (target) {
                    is DetailCommentEntrance -> {
                        with(target as DetailCommentEntrance) {
                            // Hands the entry's book id and name to the listener it was built
                            // with.
                            listener(bookId, bookName)
                        }
                    }
                    is ChapterDownloadFragment -> {
                        val owner = target as ChapterDownloadFragment
                        // Delegates to the host activity's back handling. When the fragment is
                        // detached, activity is null and nothing happens.
                        owner.activity?.onBackPressed()
                    }
                }
            }
            3 -> {
                when (target) {
                    is BookIndexFragment -> {
                        with(target as BookIndexFragment) {
                            // Passes true to the index view model's order toggle.
                            viewModel.toggleOrder(true)
                        }
                    }
                    is FeedBackDetailFragment -> {
                        val owner = target as FeedBackDetailFragment
                        // An empty adapter does nothing. Otherwise the first row must be a
                        // Feedback.Header, or the cast on the next line throws.
                        owner.mAdapter.data.let {
                            if (it.isNotEmpty()) {
                                val feedbackHeader = owner.mAdapter.data[0] as Feedback.Header
                                val context = owner.context
                                // A detached fragment has no context, and then no reply screen is
                                // opened.
                                if (context != null) {
                                    val feedId = owner.feedId
                                    val feedType = feedbackHeader.info.type
                                    // Opens the feedback form in reply mode, carrying this
                                    // thread's id and the type read from its header row.
                                    val i = Intent(context, SubmitFeedBackActivity::class.java)
                                    i.putExtra("reply", true)
                                    i.putExtra("feed_id", feedId)
                                    i.putExtra("feed_type", feedType)
                                    context.startActivity(i)
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                when (target) {
                    is CommentFragment -> {
                        with(target as CommentFragment) {
                            viewModel.load(commentId)
                        }
                    }
                    is UserFeedBackFragment -> {
                        val owner = target as UserFeedBackFragment
                        // Starts the feedback form with request code 100, which the fragment's
                        // result handling can match.
                        owner.launchForResult(100, Intent(owner.requireContext(), SubmitFeedBackActivity::class.java))
                    }
                }
            }
            5 -> {
                when (target) {
                    is NormalDialog -> {
                        with(target as NormalDialog) {
                            // The confirm callback runs before dismiss, while the dialog is still
                            // attached.
                            onConfirm()
                            dismiss()
                        }
                    }
                    is HistoryDialog -> {
                        val owner = target as HistoryDialog
                        owner.dismiss()
                    }
                }
            }
            6 -> {
                when (target) {
                    is GenreMoreFragment -> {
                        with(target as GenreMoreFragment) {
                            // requireActivity throws if the fragment is not attached.
                            requireActivity().onBackPressed()
                        }
                    }
                    is HomeFragment -> {
                        val owner = target as HomeFragment
                        // Full reload: the state helper shows loading and load-more is re-enabled
                        // before the view model is reset. This lets paging continue after a reload
                        // that follows a list which had reached its end.
                        owner.mStateHelper.showLoading()
                        owner.loadMoreListener.setHasMoreData(true)
                        owner.homeViewModel.let {
                            it.reset()
                            // Called after reset() with true, so the first page is requested on
                            // cleared data.
                            it.loadData(true)
                        }
                    }
                }
            }
            7 -> {
                when (target) {
                    is HistoryFragment -> {
                        with(target as HistoryFragment) {
                            mStateHelper.showLoading()
                            // The loading state is shown first and is expected to be replaced when
                            // reload delivers its result.
                            viewModel.reload()
                        }
                    }
                    is DiscountFragment -> {
                        val owner = target as DiscountFragment
                        // The refresh is requested before the status layout switches to loading.
                        // binding!! throws if the view is gone, and the cast requires a
                        // DiscountBinding.
                        owner.viewModel.refresh()
                        (owner.binding!! as DiscountBinding).statusLayout.showLoading()
                    }
                }
            }
            8 -> {
                when (target) {
                    is BookListLiteItem -> {
                        with(target as BookListLiteItem) {
                            // Forwards the book, its recommend data with that data's position, and
                            // sensorData. A null callback makes the click a no-op.
                            clickCallback?.invoke(book, recommend, recommend.position, sensorData)
                        }
                    }
                    is BookLikeItem -> {
                        val owner = target as BookLikeItem
                        // Sends the item's book and sensor data to its listener; a null listener
                        // is skipped.
                        owner.clickListener?.invoke(owner.book, owner.sensorData)
                    }
                }
            }
            9 -> {
                when (target) {
                    is LibraryFragment -> {
                        (target as LibraryFragment).onMoreClick(view)
                    }
                    is TopicStreamerItem -> {
                        val owner = target as TopicStreamerItem
                        // Passes the banner's position id and recommend banner to the listener, if
                        // one is set.
                        owner.bannerClickListener?.invoke(owner.posId, owner.recommendBanner)
                    }
                }
            }
            10 -> {
                when (target) {
                    is LibraryDeleteDialog -> {
                        with(target as LibraryDeleteDialog) {
                            // The checkbox state is read before dismissing and tells the confirm
                            // handler about the dialog's extra option.
                            onConfirmed(binding.checkBox.isChecked)
                            dismiss()
                        }
                    }
                    is LibraryBookInfoDialog -> {
                        val owner = target as LibraryBookInfoDialog
                        // The book callback runs only when bookShelf is non-null; the dialog is
                        // dismissed either way.
                        owner.bookShelf?.also { owner.onBookClick.invoke(it) }
                        owner.dismiss()
                    }
                }
            }
            11 -> {
                when (target) {
                    is LoginFragment -> {
                        with(target as LoginFragment) {
                            // Back navigation goes through the host activity; a detached fragment
                            // ignores the click.
                            activity?.onBackPressed()
                        }
                    }
                    is LibraryRecommendDialog -> {
                        val owner = target as LibraryRecommendDialog
                        owner.dismiss()
                    }
                }
            }
            12 -> {
                when (target) {
                    is NotificationFragment -> {
                        with(target as NotificationFragment) {
                            // Launches the registered result launcher with the intent built for 5.
                            // Kind 13 uses the same launcher with 1.
                            registerForActivityResult.launch(createIntent(5))
                        }
                    }
                    is LoginEmailVerifyCodeFragment -> {
                        val owner = target as LoginEmailVerifyCodeFragment
                        owner.requireActivity().onBackPressed()
                    }
                }
            }
            13 -> {
                when (target) {
                    is RatingDialog -> {
                        (target as RatingDialog).onFeedbackClick(view)
                    }
                    is NotificationFragment -> {
                        val owner = target as NotificationFragment
                        val c = owner.registerForActivityResult
                        // Same launcher as kind 12, but the intent is built with 1.
                        c.launch(owner.createIntent(1))
                    }
                }
            }
            14 -> {
                when (target) {
                    is ReaderMoreDialog -> {
                        with(target as ReaderMoreDialog) {
                            // Reports the auto-unlock checkbox state to the listener and leaves
                            // the dialog open.
                            onAutoUnlockChanged?.invoke(binding.autoUnlockCheckBox.isChecked)
                        }
                    }
                    is RechargeSuccessDialog -> {
                        val owner = target as RechargeSuccessDialog
                        owner.dismiss()
                    }
                }
            }
            15 -> {
                when (target) {
                    is ReaderSettingView -> {
                        with(target as ReaderSettingView) {
                            // Steps the font level down by one with a floor of 1. For example, 5
                            // becomes 4, and 1 or 0 both become 1.
                            fontProgress.progress =
                                if (fontProgress.progress > 1) fontProgress.progress - 1 else 1
                        }
                    }
                    is ProfileFragment -> {
                        val owner = target as ProfileFragment
                        // Runtime permissions exist from API 23 on. Below that, the picker opens
                        // directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (owner.hasAllPermissions()) {
                                owner.openImagePicker()
                            } else {
                                val p = owner.permissions.toTypedArray()
                                // Asks for every permission in the fragment's list with request
                                // code 1. The picker is not opened here, so the grant result must
                                // be handled elsewhere.
                                owner.requestPermissions(p, 1)
                            }
                        } else {
                            owner.openImagePicker()
                        }
                    }
                }
            }
            16 -> {
                when (target) {
                    is ReaderChargeFragment -> {
                        with(target as ReaderChargeFragment) {
                            // A button without a boolean tag counts as ready to unlock.
                            if (mBinding.unlockButton.tag as? Boolean != false) {
                                // Confirms the unlock with the auto-unlock choice and whether the
                                // chapter type is 4. A null chapterInfo counts as not 4.
                                listener?.onChargeConfirmed(
                                    mBinding.checkBox.isChecked,
                                    chapterInfo?.type == 4
                                )
                                dismiss()
                            } else {
                                // Without a ready unlock button the click selects a product
                                // instead. The add-to-cart event uses "0" when productId is null,
                                // and the currency is fixed at USD.
                                val productId = productId ?: "0"
                                AnalyticsHolder.mFbLogger
                                    .logEvent(
                                        "fb_mobile_add_to_cart", mapOf(
                                            "fb_content_type" to "product",
                                            "fb_content_id" to productId,
                                            "fb_currency" to "USD"
                                        )
                                    )
                                // The selected sku may be null when no skuWrapper is set.
                                listener?.onSkuSelected(skuWrapper?.sku)
                            }
                            // This runs after either branch, so each tap logs unlock_book with the
                            // checkbox as "true" or "false" and stores the same flag in the
                            // analytics holder.
                            val autoCheck = mBinding.checkBox.isChecked
                            AnalyticsHolder.mFbLogger
                                .logEvent("unlock_book", mapOf("auto" to if (autoCheck) "true" else "false"))
                            AnalyticsHolder.mAnalytics.setAutoUnlock(autoCheck)
                        }
                    }
                    is BookRankingNewItem -> {
                        val owner = target as BookRankingNewItem
                        owner.clickListener?.invoke(owner.book, owner.sensorData)
                    }
                }
            }
            17 -> {
                when (target) {
                    is CommentFloatFragment -> {
                        with(target as CommentFloatFragment) {
                            // Loading is shown before the refresh so the retry has visible
                            // feedback.
                            mStateHelper.showLoading()
                            viewModel.refresh()
                        }
                    }
                }
            }
            // The comments list's close, the second half's kind 17, takes a kind of its own, since both
            // halves give 17 to the comments list.
            27 -> when (target) {
                is CommentFloatFragment -> {
                    // Only the comments list closes here. Any other target under 27 goes to the
                    // shared fallback.
                    val owner = target as CommentFloatFragment
                    owner.dismiss()
                }
                else -> onOtherKind(view)
            }
            18 -> {
                when (target) {
                    is EndBookStatusItem -> {
                        (target as EndBookStatusItem).listener?.invoke()
                    }
                    is EndBookGiftShareItem -> {
                        val owner = target as EndBookGiftShareItem
                        // This listener is called without a null check and always receives 19.
                        owner.listener.invoke(19)
                    }
                }
            }
            19 -> {
                when (target) {
                    is MissionPointStoreItem -> {
                        (target as MissionPointStoreItem).action?.invoke()
                    }
                    is SearchFilterLayout -> {
                        val owner = target as SearchFilterLayout
                        // The filter panel hides first. The pending choices are then committed and
                        // the callback runs.
                        owner.visibility = View.GONE
                        // Must be computed before pending is copied into selected, or it would
                        // always be false. For example, selected1 = A and pending1 = B gives true,
                        // while all three pairs equal gives false.
                        val isSelected = owner.selected1 != owner.pending1 || owner.selected2 != owner.pending2 || owner.selected3 != owner.pending3
                        // A null pending value is copied as well, so a group with no pending
                        // choice ends up with no selection.
                        owner.selected1 = owner.pending1
                        owner.selected2 = owner.pending2
                        owner.selected3 = owner.pending3
                        // Clearing pending means the next time the panel opens, it starts with no
                        // uncommitted choices.
                        owner.pending1 = null
                        owner.pending2 = null
                        owner.pending3 = null
                        // The callback gets the changed flag and the three committed selections.
                        owner.onConfirm?.invoke(isSelected, owner.selected1, owner.selected2, owner.selected3)
                    }
                }
            }
            20 -> {
                when (target) {
                    is AboutFragment -> {
                        val owner = target as AboutFragment
                        // Opens a mail-app chooser addressed to the about_copyright_des string.
                        // Other targets under kind 20 go to the shared fallback.
                        owner.startActivity(
                            Intent.createChooser(
                                Intent(
                                    Intent.ACTION_SENDTO,
                                    Uri.parse("mailto:${owner.resources.getString(R.string.about_copyright_des)}")
                                ),
                                "Please select mail application"
                            )
                        )
                        (owner.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("user-id", owner.resources.getString(R.string.about_copyright_des)))
                    }
                    else -> onOtherKind(view)
                }
            }
            21 -> {
                when (target) {
                    is SearchResultFragment -> {
                        with(target as SearchResultFragment) {
                            // Runs the search again with the fragment's current keyword.
                            viewModel.search(keyword)
                        }
                    }
                    is BindEmailOrForgotPwdFragment -> {
                        val owner = target as BindEmailOrForgotPwdFragment
                        run {
                            // A null input text becomes an empty string. The trimmed value is what
                            // EmailUtil validates and what gets stored.
                            val email = owner.mInputEmailRoot.emailInput.text?.toString() ?: ""
                            when (EmailUtil.isValidEmail(email.trim())) {
                                true -> {
                                    owner.email = email.trim()
                                    owner.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                                    owner.mInputEmailRoot.emailSendText.text = owner.getString(R.string.email_sending_code)
                                    // The send button stops taking clicks while the progress
                                    // indicator shows, so repeated taps cannot start a second
                                    // request during the pending one.
                                    owner.mInputEmailRoot.emailSendButton.isClickable = false
                                    // Sends the code to the trimmed address with the fragment's
                                    // codeType.
                                    owner.viewModel.sendVerifyCode(owner.email, owner.codeType)
                                }
                                false -> {
                                    // An invalid address marks the input with the error background
                                    // and shows a toast. The button stays clickable.
                                    owner.mInputEmailRoot.emailInputLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                                    ToastUtil.show(owner.requireContext(), owner.getString(R.string.email_bind_email_invalid))
                                }
                            }
                        }
                    }
                }
            }
            22 -> {
                when (target) {
                    is SettingsFragment -> {
                        with(target as SettingsFragment) {
                            val intent = Intent()
                            // From Android O on, the notification settings screen reads the
                            // package from Settings.EXTRA_APP_PACKAGE, and NEW_TASK is set.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            } else {
                                // Earlier releases use the same action but read app_package and
                                // app_uid extras. Both come from context, which may be null.
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("app_package", context?.packageName)
                                intent.putExtra("app_uid", context?.applicationInfo?.uid)
                            }
                            startActivity(intent)
                        }
                    }
                    is PrivacyAgreementFragment -> {
                        val owner = target as PrivacyAgreementFragment
                        // Finishes the host activity; requireActivity throws if the fragment is
                        // detached.
                        owner.requireActivity().finish()
                    }
                }
            }
            23 -> {
                when (target) {
                    is AccountSettingFragment -> {
                        with(target as AccountSettingFragment) {
                            // Only a verified, non-empty email leads to the change-email screen.
                            // Otherwise the bind screen opens with type "bind".
                            if (mUser.emailVerify && mUser.email.isNotEmpty()) {
                                val context = requireContext()
                                context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                            } else {
                                val context = requireContext()
                                val intent = Intent(context, BindEmailOrForgotPwdActivity::class.java)
                                intent.putExtra("type_key_code_type", "bind")
                                context.startActivity(intent)
                            }
                        }
                    }
                    is SubscribeRecordFragment -> {
                        val owner = target as SubscribeRecordFragment
                        owner.activity?.onBackPressed()
                    }
                }
            }
            24 -> {
                when (target) {
                    is ResetPwdFragment -> {
                        with(target as ResetPwdFragment) {
                            // Sends the code for this email and reset type, and starts the resend
                            // countdown at once.
                            viewModel.sendCode(email, resetType)
                            resendTimer.start()
                        }
                    }
                    is MenuDialog -> {
                        val owner = target as MenuDialog
                        owner.dismiss()
                    }
                }
            }
            25 -> {
                when (target) {
                    is BatchSubscribeLogFragment -> {
                        with(target as BatchSubscribeLogFragment) {
                            // Back navigation for the batch log. Any other target under 25 goes to
                            // the shared fallback.
                            activity?.onBackPressed()
                        }
                    }
                    else -> onOtherKind(view)
                }
            }
            26 -> {
                when (target) {
                    is MenuDialog.MenuItemHolder -> {
                        with(target as MenuDialog.MenuItemHolder) {
                            // Calls onClick with the holder's item only when the item is non-null.
                            item?.let(onClick)
                        }
                    }
                    else -> onOtherKind(view)
                }
            }
            else -> {
                // Unlisted kinds have no type check of their own, so the target must suit
                // onOtherKind.
                onOtherKind(view)
            }
        }
        // Reached after every branch that did not return early, so each completed click is
        // reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shared fallback: an action sheet handles the clicked view itself. Every other target is cast
     * to ConfirmDialog, and that cast throws for any other type.
     */
    private fun onOtherKind(view: View) {
        when (target) {
            is ActionSheetDialog -> {
                    val owner = target as ActionSheetDialog
                    // Gives the clicked view to the sheet, so it can tell which of its rows was
                    // tapped.
                    owner.onViewClick(view)
            }
            else -> {
                    // The confirm listener gets false before the dialog is dismissed. A null
                    // listener skips the call, and the dialog still closes.
                    with(target as ConfirmDialog) {
                        listener?.onConfirm(false)
                        dismiss()
                    }
            }
        }
    }
}
