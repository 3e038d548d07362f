package app.framework.common.ui.search

import android.view.View

/** When the search box gets focus back with text in it, the suggestions for that text are asked for again. */
class SearchFocusChangeListener(private val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = activity.binding.searchView.text?.toString()?.trim().orEmpty()
        if (hasFocus && text.isNotEmpty()) {
            activity.mViewModel.keywordSubject.onNext(text)
        }
    }
}
