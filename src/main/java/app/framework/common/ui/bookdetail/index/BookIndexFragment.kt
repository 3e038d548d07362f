/*
 * Shows a book's chapter catalog. The book id comes from the fragment arguments, and a view model
 * built from that id supplies the chapter list, load errors, price data, book details and payment
 * ids. Each of these streams is observed on the main thread and fed into a shared list adapter, a
 * state view and the header views. The download button passes request code 666 to runWithLogin.
 * onActivityResult checks for the same code and opens the download screen.
 */
package app.framework.common.ui.bookdetail.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.framework.common.BaseBindingFragment
import app.framework.common.runWithLogin
import app.framework.common.ui.bookdetail.RetryListener
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.widgets.DefaultStateHelper
import binding.ReaderPageAdapter
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Book
import org.json.JSONObject

class BookIndexFragment : BaseBindingFragment<ReaderPageAdapter>(),ScreenAutoTracker {
  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderPageAdapter {
    return ReaderPageAdapter.bind(
        inflater.inflate(
            R.layout.book_index_list_frag, container, false
        )
    )
  }

  /**
   * Built on first access because it needs requireContext(). The stream handlers below fill its
   * lists, so it is the state they share.
   */
  val adapter: CatalogAdapter by lazy { CatalogAdapter(requireContext(), ArrayList()) }

  /**
   * The factory parses bookId with toInt() when the view model is first used. bookId must already
   * hold a numeric string, or an empty id throws NumberFormatException.
   */
  internal val viewModel: CatalogViewModel by viewModels {
    CatalogViewModel.Factory(bookId.toInt())
  }

  /**
   * Set in onAttach from the "book_id" argument. It stays empty if the argument is missing.
   */
  var bookId: String = ""

  /**
   * Null until the view model's book stream emits. A download started before that passes a null
   * name.
   */
  var book: Book? = null

  private lateinit var mStateHelper: DefaultStateHelper

  override fun getScreenUrl(): String = "catalog"

  override fun getTrackProperties(): JSONObject = JSONObject().apply {
    put("\$title", "catalog")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // 666 is the request code of the download flow
    if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
      // Starts the download screen with the same arguments that ChapterDownloadAction uses.
      ChapterDownloadActivity.start(requireContext(),bookId.toInt(),0,book?.name)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before onViewCreated and onResume, so bookId is set before either of them checks it.
    arguments?.let {
      bookId = it.getString("book_id") ?: ""
    }
  }

  override fun onResume() {
    super.onResume()
    if (bookId.isNotEmpty()) {
      // Repeats on every resume. The empty check keeps the view model from being built with an
      // unusable id.
      viewModel.requestSubscriptionIds()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.run {
      indexListRefresh.setScollUpChild(contentList)
      contentList.adapter = adapter
      val stateHelper = DefaultStateHelper(indexListStatus)
      stateHelper.setLifecycleOwner(viewLifecycleOwner)
      stateHelper.setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
      // The retry listener gets this fragment, so it can call retry() below.
      stateHelper.setErrorView(getString(R.string.something_went_wrong), RetryListener(this@BookIndexFragment, 3))
      mStateHelper = stateHelper
      goToDownload.setOnClickListener { runWithLogin(666, ChapterDownloadAction(this@BookIndexFragment)) }
      // pull to refresh reloads the catalog
      indexListRefresh.setOnRefreshListener { viewModel.loadBookList(true) }
      indexAction.setOnClickListener(IndexClickListener(this@BookIndexFragment, 0))
      contentList.setOnItemClickListener(CatalogItemClickListener(this@BookIndexFragment))
      // An empty bookId cannot build the view model, so its streams are not observed.
      if (bookId.isEmpty()) return@run
      // The doOnNext steps show the content and stop the refresh spinner before each emitted list
      // replaces the adapter's chapters.
      viewModel.pageList.hide().observeOn(AndroidSchedulers.mainThread())
          .doOnNext { mStateHelper.showContent() }
          .doOnNext { mBinding.indexListRefresh.isRefreshing = false }
          .subscribe { chapters ->
            adapter.chapters.clear()
            adapter.chapters.addAll(chapters)
            adapter.notifyDataSetChanged()
          }.autoRelease()
      // On error the current list is kept, the error view is shown and the spinner stops.
      viewModel.loadError.hide().observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            mStateHelper.showError()
            mBinding.indexListRefresh.isRefreshing = false
          }.autoRelease()
      viewModel.chapterPrice.hide().observeOn(AndroidSchedulers.mainThread())
          .doOnNext { integers ->
            adapter.chapterIds.addAll(integers.chapterIds.toList())
            adapter.isVip = integers.isVip
            adapter.notifyDataSetChanged()
          }.subscribe().autoRelease()
      viewModel.book.hide().observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            // Stored in the field first, so the next step and the download paths read the same
            // book.
            book = it
          }.doOnNext {
            mBinding.bookName.text = book?.name
            mBinding.bookTag.text = book?.subclassName?.trim()
            Glide.with(mBinding.cover).load(book?.cover?.vert ?: "")
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade()).into(mBinding.cover)
          }.subscribe().autoRelease()
      // Each emission fully replaces the cached id set.
      viewModel.paymentIds.hide().observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            adapter.cachedIds.clear()
            adapter.cachedIds.addAll(it)
            adapter.notifyDataSetChanged()
          }.subscribe().autoRelease()
    }
  }

  fun toggleOrder() {
    viewModel.toggleOrder(true)
  }

  fun retry() {
    // Shows the loading state before the reload, so the error view is hidden while the data is
    // requested again.
    mStateHelper.showLoading()
    viewModel.loadBookList(true)
  }

  companion object

}
