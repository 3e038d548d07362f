/*
 * Runs the search screen: a text box, a suggestion list and a container that holds either a hint
 * fragment or a result fragment. Each text edit sends its trimmed keyword to the view model's
 * keywordSubject, and replies from suggestionSubject fill BooksByNameController while the box has
 * focus. Submitting from the keyboard, clicking a suggestion, a history event or a deep-link
 * keyword opens results through showSearchResult. EventBus is registered only between onResume and
 * onPause, and every Rx subscription is released in onDestroy. searchMode is shared between
 * onHistoryEvent and the text-change handler.
 */
package app.framework.common.ui.search

import app.framework.common.ui.activitycenter.DispatchingClickListener
import app.framework.common.ui.activitycenter.ActionClickListener
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseActivity
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchViewModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.SearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe as EventHandler
import group.deny.app.util.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers as RxSchedulers
import viewext.findViewAt

class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {
  lateinit var mViewModel: SearchViewModel
  lateinit var binding: SearchBinding
  lateinit var controller: BooksByNameController
  private val disposables = CompositeDisposable()
  private var currentKeyword: String = ""
  /**
   * A value of 2 lets text edits start suggestion lookups. onHistoryEvent sets 1, so its own
   * setText skips the lookup. For example, history "abc" with mode 1 updates currentKeyword
   * without calling searchBook, and mode then returns to 2.
   */
  private var searchMode = 2

  /**
   * Adds an 8dp top gap above SearchBookByNameItem_ rows and no offset elsewhere. Position 0, and
   * the -1 returned for a detached view, always get an empty rect.
   */
  private class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      val position = parent.getChildAdapterPosition(view)
      parent.adapter.let {
        if (it is EpoxyControllerAdapter && position > 0) {
          val model = it.getModelAtPosition(position)
          if (model is SearchBookByNameItem_)
            outRect.top = com.bumptech.glide.AppHelpers.dpToPx(8)
          else outRect.setEmpty()
        } else outRect.setEmpty()
      }
    }
  }

  /**
   * On finger lift while the box has focus, a touch on any view other than the box clears focus
   * and hides suggestions. The event is always passed on afterwards.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    when (ev.action) {
      MotionEvent.ACTION_UP -> {
        if (binding.searchView.isFocused) {
          val rootView: ViewGroup = window.decorView as ViewGroup
          val touchTarget = rootView.findViewAt(ev.x.toInt(), ev.y.toInt())
          if (touchTarget == binding.searchView) {
            if (touchTarget != binding.searchView){
              println(touchTarget)
              clearFocusAndReset()
            }
          } else {
            println(touchTarget)
            clearFocusAndReset()
          }
        }
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Suggestions are hidden only when there is text. The result fragment is left alone.
   */
  fun clearFocusAndReset() {
    if (binding.searchView.isFocused) {
      binding.searchView.clearFocus()
    }
    if (binding.searchView.text?.isNotEmpty() == true) {
      hideResults()
    }
  }

  /**
   * "Results" here means the suggestion list in rvContainer, not SearchResultFragment.
   */
  private fun hideResults() {
    binding.rvContainer.visibility = View.GONE
    controller.clearData()
  }

  private fun searchBook(bookName: String) {
    // An empty list is set first so that rows for the old keyword disappear before the view model
    // replies.
    controller.setCurData(bookName, listOf())
    mViewModel.keywordSubject.onNext(bookName)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    binding.searchView.setText("")
  }

  /**
   * Type 1 also copies the string into the box, and type 17 does not. Focus is cleared straight
   * away, so a suggestion reply caused by that setText is not shown.
   */
  override fun onClick(type: Int, data: Any?, value: String?, itemSensorData: ItemSensorData?) {
    when (type) {
      1 -> {
        if (data is String) {
          showSearchResult(data)
          binding.searchView.setText(data)
          binding.searchView.clearFocus()
        }
      }
      17 -> {
        if (data is String) {
          showSearchResult(data)
          binding.searchView.clearFocus()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SearchBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
    setContentView(binding.root)
    controller = BooksByNameController()
    controller.setOnEpoxyItemClickedListener(this)
    mViewModel = ViewModelProvider(this, SearchViewModel.SearchViewModelFactory()).get(SearchViewModel::class.java)

    binding.clearButton.setOnClickListener(ActionClickListener(this, 14))
    binding.searchView.requestFocus()
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 16))
    // rxbinding's textChanges emits the current text on subscribe. With an empty box, the else
    // branch runs once at startup.
    val searchViewUnits = binding.searchView.textChanges().doOnNext { event ->
      val trim = event.trim()
      if (trim.isNotEmpty()) {
        // Repeated emissions of the same trimmed text, such as added trailing spaces, start no new
        // lookup.
        if (currentKeyword != trim.toString()) {
          binding.clearButton.visibility = View.VISIBLE
          if (searchMode == 2) {
            searchBook(trim.toString())
          }
          currentKeyword = trim.toString()
        }
        searchMode = 2
      } else {
        currentKeyword = ""
        binding.clearButton.visibility = View.GONE
        hideResults()
        // Clearing the box leaves the result fragment and returns to the hint fragment, which is
        // not on the back stack.
        supportFragmentManager.popBackStack()
      }
    }.subscribe()
    disposables.add(searchViewUnits)
    // Only IME_ACTION_SEARCH actions are emitted and consumed.
    val callback = binding.searchView.editorActions { actionId ->
      actionId == EditorInfo.IME_ACTION_SEARCH
    }
    val searchActionCallback =
      callback.doOnNext { _: Int ->
        showSearchResult(binding.searchView.text ?: "")
        binding.searchView.clearFocus()
      }.subscribe()
    disposables.add(searchActionCallback)
    binding.searchView.setOnFocusChangeListener(SearchFocusChangeListener(this))
    //hint
    val search_hint = supportFragmentManager.findFragmentByTag("SearchHintFragment")
    val beginTransaction = supportFragmentManager.beginTransaction()
    if (search_hint != null) {
      beginTransaction.attach(search_hint)
    } else
      beginTransaction.replace(
        R.id.container,
        SearchHintFragment(),
        SearchHintFragment::class.java.simpleName
      )
    beginTransaction.commit()
    binding.searchView.requestFocus()
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = controller.adapter
      addItemDecoration(SpacingDecoration())
    }

    val suggestions = mViewModel.suggestionSubject
    // Each item pairs a keyword with its rows. After an error the stream ends, an empty list is
    // shown, and no further suggestions arrive.
    suggestions.hide()
      .observeOn(RxSchedulers.mainThread())
      .doOnNext {
        // Suggestions are only shown while there is input and the search box has focus
        if (binding.searchView.text?.toString().isNullOrEmpty()) return@doOnNext
        if (binding.searchView.hasFocus()) {
          controller.setCurData(it.first, it.second)
          binding.rvContainer.visibility = View.VISIBLE
        }
      }
      .doOnError {
        controller.setData(listOf())
        binding.rvContainer.visibility = View.VISIBLE
      }
      .subscribe().also { disposables.add(it) }

    // A launch URI with a keyword query parameter goes straight to its results. The cursor is
    // placed at the end of the text.
    intent.data?.also { uri ->
      val keyword = uri.getQueryParameter("keyword")
      uri.getQueryParameter("section")
      keyword?.also {
        binding.searchView.setText(it)
        binding.searchView.setSelection(it.length)
        showSearchResult(it)
        binding.searchView.clearFocus()
      }
    }
    binding.rvContainer.setOnClickListener(ViewClickDispatcher(this, 12))
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  @EventHandler
  fun onHistoryEvent(event: HistoryEvent) {
    searchMode = 1
    showSearchResult(event.keyword)
    binding.searchView.clearFocus()
    ViewUtils.setSoftInputVisible(binding.searchView, false)
    binding.searchView.setText(event.keyword)
    binding.searchView.setSelection(event.keyword.length)
  }

  @SensorsDataInstrumented
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item).also {
      SensorsDataAutoTrackHelper.trackMenuItem(this, item)
    }
  }

  override fun onPause() {
    super.onPause()
    // EventBus events posted while the screen is paused do not reach this activity.
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault().register(this)
    // Shows the keyboard again when returning with the box still focused.
    if (binding.searchView.isFocused) {
      ViewUtils.setSoftInputVisible(binding.searchView, true)
    }
  }

  /** Back from the results to the hint page. */
  fun showSearchHint() {
    supportFragmentManager.popBackStack()
  }

  fun hideKeyboard() {
    ViewUtils.setSoftInputVisible(binding.searchView, false)
  }

  /**
   * An existing result fragment is told the new keyword by posting SearchEvent. Otherwise a new
   * fragment gets it through "args_keyword" and is pushed onto the back stack, so back returns to
   * the hint.
   */
  private fun showSearchResult(keyword: CharSequence) {
    if (keyword.isNotEmpty()) {
      binding.clearButton.visibility = View.VISIBLE
      hideResults()

      // The lookup uses the same tag that the replace call below assigns.
      if (supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName) != null) {
        EventBus.getDefault().post(SearchEvent.KEYWORD.setKeyword(keyword))
      } else {
        val fragment = SearchResultFragment()
        val bundle = Bundle(1)
        bundle.putString("args_keyword", keyword.toString())
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
          .replace(
            R.id.container,
            fragment,
            SearchResultFragment::class.java.simpleName
          )
          .addToBackStack(SearchResultFragment::class.java.simpleName)
          .commit()
      }
    } else {
      supportFragmentManager.popBackStack()
    }
  }

  /**
   * There is one shared constant: setKeyword changes it and returns it. Every post therefore
   * carries the same object, and the last keyword set is the one it holds.
   */
  enum class SearchEvent {
    KEYWORD;

    var keyword: String = ""
      private set

    fun setKeyword(keyword: CharSequence): SearchEvent {
      this.keyword = keyword.toString()
      return this
    }
  }

  /**
   * Built the same way as SearchEvent. onHistoryEvent receives it through EventBus.
   */
  enum class HistoryEvent {
    EVENT;

    var keyword: String = ""
      private set

    fun setKeyword(keyword: CharSequence): HistoryEvent {
      this.keyword = keyword.toString()
      return this
    }
  }

  companion object Launcher {
    // The launcher itself, as the merged dispatchers read it.
    @JvmField
    val launcher: Launcher = this

    /**
     * The intent carries no data, so the screen opens with an empty box.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, SearchActivity::class.java))
    }
  }
}
