package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.reader.ReaderChargeFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import app.framework.common.ui.rewards.epoxy.MissionPointStoreItem
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.web.MenuDialog
import com.meetstory.app.R
import dialog.ConfirmDialog
import group.deny.app.analytics.AnalyticsHolder
import resource.Resource
import resource.ResourceState
import util.ToastUtil

/**
 * Routes each click by caseId, and the target must be the type that branch casts to, or a
 * ClassCastException is thrown. Any caseId not listed, 20 included, falls to the last branch and
 * so needs a ConfirmDialog target.
 */
class ClickDispatcher(val target: Any, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                with(target as BookDetailFragment) {
                    val model = viewModel
                    // Loading is pushed before the request starts so observers show progress
                    // before a result or error arrives.
                    model.shareInfoSubject.onNext(Resource(ResourceState.Loading))
                    val shareInfo = model.repository.getShareInfo(1, model.bookId)
                        .doOnSuccess { model.shareInfoSubject.onNext(Resource(ResourceState.Success, it)) }
                        .doOnError { model.shareInfoSubject.onNext(Resource(ResourceState.Error(it))) }
                        .subscribe()
                    // The subscription joins the model's disposables so it is disposed along with
                    // the model's other subscriptions.
                    model.disposables.add(shareInfo)
                    AnalyticsHolder.logEvent("detail")
                }
            }

            1 -> {
                with(target as BookReportDialog) {
                    // A RadioGroup reports -1 when nothing is checked. In that case the dialog
                    // stays open and only the hint is shown.
                    if (mBinding.issueGroup.checkedRadioButtonId <= 0) {
                        ToastUtil.show(requireContext(), getString(R.string.report_issue_empty_hint))
                        return
                    }
                    // An id missing from the map falls back to chapter type 1, or to the first
                    // report content string for book issues.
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
                    // Dismiss runs only after a listener has been given a valid choice.
                    dismiss()
                }
            }

            2 -> {
                with(target as DetailCommentEntrance) {
                    listener(bookId, bookName)
                }
            }

            3 -> {
                with(target as BookIndexFragment) {
                    viewModel.toggleOrder(true)
                }
            }

            4 -> {
                with(target as CommentFragment) {
                    viewModel.load(commentId)
                }
            }

            5 -> {
                with(target as NormalDialog) {
                    // The callback runs before dismiss, while the dialog is still attached.
                    onConfirm()
                    dismiss()
                }
            }

            6 -> {
                with(target as GenreMoreFragment) {
                    requireActivity().onBackPressed()
                }
            }

            7 -> {
                with(target as HistoryFragment) {
                    // The loading state is shown first so the old content is covered while the
                    // reload runs.
                    mStateHelper.showLoading()
                    viewModel.reload()
                }
            }

            8 -> {
                with(target as BookListLiteItem) {
                    clickCallback?.invoke(book, recommend, recommend.position, sensorData)
                }
            }

            9 -> {
                (target as LibraryFragment).onMoreClick(view)
            }

            10 -> {
                with(target as LibraryDeleteDialog) {
                    // The checkbox state is read before dismiss tears down the binding.
                    onConfirmed(binding.checkBox.isChecked)
                    dismiss()
                }
            }

            11 -> {
                with(target as LoginFragment) {
                    activity?.onBackPressed()
                }
            }

            12 -> {
                with(target as NotificationFragment) {
                    registerForActivityResult.launch(createIntent(5))
                }
            }

            13 -> {
                (target as RatingDialog).onFeedbackClick(view)
            }

            14 -> {
                with(target as ReaderMoreDialog) {
                    onAutoUnlockChanged?.invoke(binding.autoUnlockCheckBox.isChecked)
                }
            }

            15 -> {
                with(target as ReaderSettingView) {
                    // Steps the font size down by one with a floor of 1. For example, 3 becomes 2,
                    // 1 stays 1, and 0 is raised to 1.
                    fontProgress.progress =
                        if (fontProgress.progress > 1) fontProgress.progress - 1 else 1
                }
            }

            16 -> {
                with(target as ReaderChargeFragment) {
                    // A button without a boolean tag counts as ready to unlock.
                    if (mBinding.unlockButton.tag as? Boolean != false) {
                        listener?.onChargeConfirmed(
                            mBinding.checkBox.isChecked,
                            chapterInfo?.type == 4
                        )
                        dismiss()
                    } else {
                        // A missing product id is logged as "0" so the event always carries a
                        // content id.
                        val productId = productId ?: "0"
                        AnalyticsHolder.mFbLogger
                            .c(
                                "fb_mobile_add_to_cart", mapOf(
                                    "fb_content_type" to "product",
                                    "fb_content_id" to productId,
                                    "fb_currency" to "USD"
                                )
                            )
                        listener?.onSkuSelected(skuWrapper?.sku)
                    }
                    // This runs in both branches, so the auto-unlock choice is logged whether the
                    // user unlocks or picks a product.
                    val autoCheck = mBinding.checkBox.isChecked
                    AnalyticsHolder.mFbLogger
                        .b("unlock_book", mapOf("auto" to if (autoCheck) "true" else "false"))
                    AnalyticsHolder.mAnalytics.setAutoUnlock(autoCheck)
                }
            }

            17 -> {
                with(target as CommentFloatFragment) {
                    mStateHelper.showLoading()
                    viewModel.refresh()
                }
            }

            18 -> {
                (target as EndBookStatusItem).listener?.invoke()
            }

            19 -> {
                (target as MissionPointStoreItem).action?.invoke()
            }

            21 -> {
                with(target as SearchResultFragment) {
                    viewModel.search(keyword)
                }
            }

            22 -> {
                with(target as SettingsFragment) {
                    val intent = Intent()
                    // The action string is the same in both branches, and only the extras differ.
                    // Android O and later take the package through Settings.EXTRA_APP_PACKAGE.
                    // Older versions take the "app_package" and "app_uid" extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", context?.packageName)
                        intent.putExtra("app_uid", context?.applicationInfo?.uid)
                    }
                    startActivity(intent)
                }
            }

            23 -> {
                with(target as AccountSettingFragment) {
                    // Changing the email needs both a verified flag and a non-empty address.
                    // Otherwise the bind flow opens with type "bind".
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

            24 -> {
                with(target as ResetPwdFragment) {
                    viewModel.sendCode(email, resetType)
                    // The resend timer starts as soon as the request is sent, without waiting for
                    // it to succeed.
                    resendTimer.start()
                }
            }

            25 -> {
                with(target as BatchSubscribeLogFragment) {
                    activity?.onBackPressed()
                }
            }

            26 -> {
                with(target as MenuDialog.MenuItemHolder) {
                    // Nothing happens when item is null.
                    item?.let(onClick)
                }
            }

            else -> {
                with(target as ConfirmDialog) {
                    // The confirm callback receives false from this button.
                    listener?.onConfirm(false)
                    dismiss()
                }
            }
        }
    }
}
