/*
 * Shows a bottom-anchored dialog for unlocking a batch of chapters of one book: the next 10, 50 or
 * 100, or all that are available. Arguments read in onAttach feed the lazily built
 * SubscribeViewModel, so the model must not be touched before onAttach runs. onViewCreated wires
 * the option buttons to the model and subscribes to its streams. The chapter list enables options
 * and auto-selects one, detail info renders prices and the button, and unlock success posts the
 * unlocked chapter ids as a fragment result and dismisses. Errors show toasts, and user updates
 * redraw the balance and the last detail info.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.typed.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import com.meetstory.app.R
import app.ui.binding.BatchSubscribeBinding
import errors.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.BatchSubscribeInfo
import util.ToastUtil

class BatchSubscribeFragment : BaseDialogFragment<BatchSubscribeBinding>() {
    var bookId = 0
    private var chapterId = 0
    private var type = 0
    /**
     * Last info rendered by showDetailInfo, kept so a user or balance change can re-render it
     * without a new request.
     */
    var detailInfo: BatchSubscribeInfo? = null
    private var bookName = ""
    /**
     * The factory captures bookId, chapterId and type on first access, so touching viewModel
     * before onAttach would build it with the zero defaults.
     */
    val viewModel by lazy {
        ViewModelProvider(this, SubscribeViewModel.Factory(bookId, chapterId, type)).get(
            SubscribeViewModel::class.java
        )
    }

    /**
     * Radio-style selection: only the passed view ends up checked among the four options, and
     * every other option is unchecked.
     */
    fun selectTab(view: View) {
        val views = arrayOf(
            mBinding.unlockNext10,
            mBinding.unlockNext50,
            mBinding.unlockNext100,
            mBinding.unlockNextAll
        )
        views.forEach {
            it.setChecked(it == view)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): BatchSubscribeBinding {
        return BatchSubscribeBinding.bind(inflater.inflate(R.layout.unlock_bulk_frag, group, false))
    }

    override fun onBindingCleared() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments every field keeps its default; missing int keys read as 0 and a
        // missing name reads as "".
        arguments?.apply {
            bookId = getInt("book_id")
            bookName = getString("book_name", "")
            chapterId = getInt("chapter_id")
            type = getInt("type")
        }
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied after super.onStart, once the dialog window exists: full
        // width, content height, transparent background so the layout draws its own, pinned to the
        // bottom.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.subscribeBookName.text = bookName
        mBinding.subscribeDiscountImg.isVisible = false
        mBinding.unlockNext10.setOnClickListener {
            selectTab(it)
            // The fixed options pass their chapter count, while "all" uses selectNextFree.
            viewModel.selectOption(10)
        }
        mBinding.unlockNext50.setOnClickListener {
            selectTab(it)
            viewModel.selectOption(50)
        }
        mBinding.unlockNext100.setOnClickListener {
            selectTab(it)
            viewModel.selectOption(100)
        }
        mBinding.unlockNextAll.setOnClickListener {
            selectTab(it)
            viewModel.selectNextFree()
        }
        mBinding.subscribeDedicatedTips.setOnClickListener {
            DedicatedPremiumHelpDialogFragment().show(childFragmentManager, null)
        }
        mBinding.subscribeButton.setOnClickListener {
            // Nothing happens without a selection or when its discountPrice is 0.
            viewModel.selectedData?.let { data ->
                if (data.discountPrice == 0) return@setOnClickListener
                val storeInfo = RepositoryProvider.storeInfo
                // Without store info the balance can't be checked, so the user gets a toast and
                // nothing is unlocked.
                if (storeInfo == null) {
                    ToastUtil.show(requireContext(), "Network Error.Please try again")
                    return@setOnClickListener
                }
                // Spendable total is coin + premium + dedicated premium. With coin 30, premium 20
                // and dedicated 10, a discountPrice of 80 opens the store, while 50 falls through
                // to unlock. needRecharge sends the user to the store whatever the balance.
                if (data.needRecharge || (data.discountPrice > storeInfo.coin + storeInfo.premium + data.dedicatedPremium)) {
                    RepositoryProvider.getStoreManager().openStoreAuto(
                        this,
                        RechargeType.InnerUnlockBulkChapter
                    )
                    return@setOnClickListener
                }

                viewModel.unlock()
            }
        }
        // Each handler touches views, so every stream is observed on the main thread.
        mDisposables.addAll(
            viewModel.doOnDetailInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    showDetailInfo(it, this)
                }
                .subscribe(),
            viewModel.doOnSelect.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The option buttons are enabled from the size of the available chapter list.
                    // With 57 chapters, "all", 10 and 50 are enabled and 100 is not, then 10 is
                    // auto-selected. With 7 chapters only "all" is enabled and selected. With
                    // none, loading is hidden and a toast explains.
                    mBinding.unlockNextAll.apply {
                        isEnabled = it.isNotEmpty()
                    }
                    mBinding.unlockNext100.apply {
                        isEnabled = it.size >= 100
                    }
                    mBinding.unlockNext50.apply {
                        isEnabled = it.size >= 50
                    }
                    mBinding.unlockNext10.apply {
                        isEnabled = it.size >= 10
                    }
                    mBinding.unlockNextAll.text =
                        requireContext().getString(R.string.bulk_unlock_next_all, it.size)
                    if (it.size >= 10) {
                        // callOnClick runs the same listener as a tap, so both the checked state
                        // and the model selection update.
                        mBinding.unlockNext10.callOnClick()
                    } else if (it.isNotEmpty()) {
                        mBinding.unlockNextAll.callOnClick()
                    } else {
                        mBinding.subscribeLoading.visibility = View.GONE
                        ToastUtil.show(
                            requireContext(),
                            getString(R.string.bulk_unlock_empty_chapters)
                        )
                    }
                }
                .subscribe(),
            viewModel.doOnUnlockSuccess.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // With no selection the count is 0 and an empty id array is posted; the parent
                    // listens under the key "BatchSubscribeFragment".
                    mBinding.subscribeLoading.visibility = View.GONE
                    // The chapters unlocked: the first of the available ones, as many as the option picked.
                    parentFragmentManager.setFragmentResult("BatchSubscribeFragment", androidx.core.os.bundleOf("chapter_ids" to
                        viewModel.chapterIds.value.orEmpty().take(viewModel.selectedData?.count ?: 0).toIntArray()))
                    dismiss()
                }
                .subscribe(),
            viewModel.doOnExceptions.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The exception pair is turned into a message by the toast extension, and
                    // loading is hidden so the user can retry.
                    ToastUtil.show(
                        requireContext(),
                        requireContext().toast(it.first, it.second)
                    )
                    mBinding.subscribeLoading.visibility = View.GONE
                }
                .subscribe(),
            RepositoryProvider.getUserRepository().observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Re-rendering with the stored info recomputes the button label against the
                    // current store balance.
                    detailInfo?.apply {
                        showDetailInfo(this, this@BatchSubscribeFragment)
                    }
                    mBinding.subscribeBalance.text =
                        getString(
                            R.string.subscribe_balance_hint,
                            it.coin.toString(),
                            it.premium.toString()
                        )
                }
        )

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCancel(dialog: DialogInterface) {
    }

    companion object {
        const val FIRST_INDEX = 0

        /**
         * Stores data as the latest info, hides loading and enables the button. The
         * dedicated-premium container shows only when that amount is above 0. The button label is
         * chosen only when storeInfo exists, otherwise it keeps its previous text. Prices show a
         * discount layout when price and discountPrice differ, for example 80 shown with 100
         * struck through, and a single price otherwise.
         */
        fun showDetailInfo(
            data: BatchSubscribeInfo,
            context: BatchSubscribeFragment
        ) {
            context.detailInfo = data
            context.mBinding.apply {
                subscribeLoading.visibility = View.GONE
                unlockRealCount.text = context.getString(R.string.bulk_unlock_real_count, data.count)
                subscribeButton.isEnabled = true
                subscribeDedicatedContainer.isVisible = data.dedicatedPremium > 0
                if (data.dedicatedPremium > 0) {
                    subscribeDedicatedAvailable.text = context.context?.getString(
                        R.string.subscribe_dedicated_available,
                        data.dedicatedPremium.toString()
                    )
                }
                RepositoryProvider.storeInfo?.also {
                    if (data.discountPrice > it.coin + it.premium + data.dedicatedPremium) {
                        // The button stays enabled even when funds are short, because its click
                        // handler then opens the store, matching the "get coins" label.
                        subscribeButton.isEnabled = true
                        subscribeButton.text =
                            context.getString(R.string.subscribe_button_get_coins)
                    } else {
                        subscribeButton.text = context.getString(R.string.subscribe_button_unlock)
                    }
                }
                if (data.price != data.discountPrice) {
                    subscribeDiscountGroup.isVisible = true
                    subscribeNoDiscountPrice.isVisible = false

                    subscribeDiscountText.text = data.discountText
                    subscribeDiscountPrice.text = context.getString(R.string.subscribe_price_hint, data.discountPrice)
                    subscribeOriginalPrice.text = context.getString(R.string.subscribe_price_hint, data.price)

                    // OR-ing the strike-through flag keeps the other paint flags, and repeating it
                    // on later renders changes nothing.
                    subscribeOriginalPrice.paint.flags = subscribeOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    subscribeDiscountGroup.isVisible = false
                    subscribeNoDiscountPrice.isVisible = true
                    subscribeNoDiscountPrice.text = context.getString(R.string.subscribe_price_hint, data.price)
                }
            }
        }
    }
}
